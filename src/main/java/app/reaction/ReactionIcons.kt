/*
 * Maps each chat Reaction to its icon descriptor from DescriptorKeys. The exhaustive when means
 * each new Reaction constant needs its own branch here.
 */
package app.reaction

import ai.elin.app.feature.data.model.domain.chat.Reaction
import app.descriptors.DescriptorKeys
import icons.ReactionDescriptor

fun Reaction.toIcon(): ReactionDescriptor {
    return when (this) {
        Reaction.HEART     -> DescriptorKeys.reactionHeart
        Reaction.THUMB_UP  -> DescriptorKeys.reactionThumbUp
        Reaction.THUMB_DOWN-> DescriptorKeys.reactionThumbDown
        Reaction.HAHA      -> DescriptorKeys.reactionHaHa
        Reaction.QUESTION  -> DescriptorKeys.reactionQuestion
    }
}
