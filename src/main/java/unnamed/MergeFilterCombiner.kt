/*
 * Joins the fb labels, then the rtmp labels, and keeps in that order those whose value text is
 * listed in ids.
 */
package unnamed

object MergeFilterCombiner : Function3<List<NumericLabel>, List<NumericLabel>, List<String>, List<NumericLabel>> {
    override fun invoke(fb: List<NumericLabel>, rtmp: List<NumericLabel>, ids: List<String>) =
            (fb + rtmp).filter {
                ids.contains(it.getValueText())
            }
}
