/*
 * Converts a StaticShotEntity into a MevoPositionRequest, copying id and sourceId and wrapping its
 * rect in NormalizedRect.
 */
package unnamed

import com.bridalio.utils.NormalizedRect

class NormalizedRectMapper : Converter<StaticShotEntity, MevoPositionRequest> {

  override fun convert(value: StaticShotEntity): MevoPositionRequest {
    value as StaticShotEntity
    return MevoPositionRequest(
      id = value.id,
      sourceId = value.sourceId,
      rect = NormalizedRect(
        rect = value.rect,
      ),
    )
  }

}
