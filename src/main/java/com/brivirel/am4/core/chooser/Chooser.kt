package com.brivirel.am4.core.chooser

/**
 * Basic class for choosers which chooses a part of configuration by given [RuleContext].
 * Can be connected with each other and compute its entity in some specification.
 *
 * @param Result - entity that should be selected by this chooser
 * @param Required - entity that should be selected by the [next] chooser at the beginning of the method [choose].
 * This chooser picks its [Result] from that entity.
 * @param Context - [RuleContext]
 */
internal abstract class Chooser<Result, Required, Context> {
    /**
     * The chain runs backwards: [choose] first asks [next] for the entity this chooser picks from.
     * The result is null when nothing is attached.
     */
    private var next: Chooser<Required, *, Context>? = null

    protected fun getNext(): Chooser<Required, *, Context>? = next

    /**
     * Returns the attached chooser, not this one, so attach calls can be chained into a pipeline.
     * A second call replaces the earlier next.
     */
    fun <T> attach(next: Chooser<Required, T, Context>): Chooser<Required, T, Context> =
        next.also { this.next = it }

    /**
     * Returns [Result] if chooser picked one of possible variants, otherwise returns `null`.
     * The picking algorithm might use:
     * - rule checking algorithm (returning `null` if the rule check was failed)
     * - weighted random picking algorithm (returning `null` if possible variants are empty)
     */
    abstract fun choose(context: Context): Result?
}
