package app.descriptors

/** A resource id held by DescriptorKeys (a drawable for the navigation tabs). */
typealias Descriptor = Int
