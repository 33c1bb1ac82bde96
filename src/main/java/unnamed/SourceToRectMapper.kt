/*
 * Converts a position request into a static shot, keeping both ids and turning its rect into a
 * RectF.
 */
package unnamed

class SourceToRectMapper:Converter<MevoPositionRequest, StaticShotEntity>{
    override fun convert(source: MevoPositionRequest): StaticShotEntity {
       return StaticShotEntity(source.id, source.sourceId, source.rect.toRectF())
    }
}
