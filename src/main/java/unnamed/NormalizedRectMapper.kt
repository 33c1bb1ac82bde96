package unnamed

import com.bridalio.utils.NormalizedRect

internal class NormalizedRectMapper : Converter<Any?, Any> {

  /**
   * The input must be a StaticShotEntity, or a ClassCastException is thrown.
   */
  override fun convert(value: Any?): Any {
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
