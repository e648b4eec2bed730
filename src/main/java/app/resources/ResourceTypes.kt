package app.resources

/** A text shown as an input error or banner line: its string id in the app's R. */
typealias InputError = Int

/** The label of a banner action: its string id in the app's R. */
typealias ActionDescriptor = Int
