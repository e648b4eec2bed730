package icons

/** The icon of a reaction: its drawable id in the app's R. */
typealias ReactionDescriptor = Int
