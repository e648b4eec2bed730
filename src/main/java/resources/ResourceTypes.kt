package resources

/** A string resource is its id in the app's R, as androidx.compose.ui.res.stringResource takes it. */
typealias StringResource = Int

/** A drawable resource is its id in the app's R, as androidx.compose.ui.res.painterResource takes it. */
typealias DrawableResource = Int

/** An image resource is its drawable id in the app's R. */
typealias ImageResource = Int

/** An icon resource is its drawable id in the app's R. */
typealias IconResource = Int
