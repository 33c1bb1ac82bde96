/*
 * Stores an axis-aligned rectangle as four floats in one array, in the order left, top, right,
 * bottom, and every getter, setter and converter reads or writes that array directly. Width and
 * height are not stored: setWidth and setHeight move the right or bottom edge relative to the
 * current left or top, so left and top must be set before the size. The Self methods, inset,
 * offset and the setters change this rect in place, while multiply, divide and clone work on a
 * copy. Tolerance checks use INACCURACY, which fits coordinates in the 0..1 range that
 * isNormalized tests.
 */
package com.bridalio.utils

import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * Прямоугольник, заданный координатами левого верхнего и правого нижнего углов
 */
open class NormalizedRect
/** Создает прямоугольник; по умолчанию x2 и y2 задают ширину и высоту */
@JvmOverloads constructor(x: Float = 0f, y: Float = 0f, x2: Float = 0f, y2: Float = 0f, setWidthHeight: Boolean = true) : Serializable {
    // Has four slots: POINTS_COUNT corners times two coordinates. The index constants in the
    // companion give each slot its meaning.
    private val points = FloatArray(POINTS_COUNT * 2)

    // Runs before the body of any secondary constructor, and that body then overwrites the slots
    // it needs.
    init {
        points[LEFT_TOP_X] = x
        points[LEFT_TOP_Y] = y
        // With setWidthHeight true, x2 and y2 are sizes, so (1, 2, 3, 4) gives right 4 and bottom
        // 6. With false, they are the bottom-right corner itself.
        if (setWidthHeight) {
            setWidth(x2)
            setHeight(y2)
        } else {
            points[RIGHT_BOTTOM_X] = x2
            points[RIGHT_BOTTOM_Y] = y2
        }
    }

    constructor(rect: NormalizedRect) : this() {
        // Copies all four values, so the new rect does not share the source's array.
        System.arraycopy(rect.points, 0, this.points, 0, this.points.size)
    }

    constructor(points: FloatArray) : this() {
        // Takes the first four floats as left, top, right and bottom. An array shorter than four
        // makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(points, 0, this.points, 0, this.points.size)
    }

    constructor(rect: Rect) : this() {
        // Edges are copied as they are, with no check that left is at most right or that top is at
        // most bottom.
        points[LEFT_TOP_X] = rect.left.toFloat()
        points[LEFT_TOP_Y] = rect.top.toFloat()
        points[RIGHT_BOTTOM_X] = rect.right.toFloat()
        points[RIGHT_BOTTOM_Y] = rect.bottom.toFloat()
    }

    constructor(rect: RectF) : this() {
        points[LEFT_TOP_X] = rect.left
        points[LEFT_TOP_Y] = rect.top
        points[RIGHT_BOTTOM_X] = rect.right
        points[RIGHT_BOTTOM_Y] = rect.bottom
    }

    /** Создает прямоугольник нулевого размера */
    @Deprecated("Use constructor with default values")
    constructor(x: Double, y: Double) : this() {
        points[LEFT_TOP_X] = x.toFloat()
        points[LEFT_TOP_Y] = y.toFloat()
        // Both calls place the far corner on the top-left point, which gives a rect of zero size.
        setWidth(0f).setHeight(0f)
    }

    @Deprecated("Use constructor with default values")
    constructor(x: Double, y: Double, x2: Double, y2: Double, widthHeightArguments: Boolean) : this() {
        points[LEFT_TOP_X] = x.toFloat()
        points[LEFT_TOP_Y] = y.toFloat()

        if (widthHeightArguments) {
            setWidth(x2.toFloat()).setHeight(y2.toFloat())
        } else {
            points[RIGHT_BOTTOM_X] = x2.toFloat()
            points[RIGHT_BOTTOM_Y] = y2.toFloat()
        }
    }

    @Deprecated("Use constructor with default values")
    constructor(x: Double, y: Double, width: Double, height: Double) : this(x, y, width, height, true) {
    }

    fun height(): Float {
        return points[RIGHT_BOTTOM_Y] - points[LEFT_TOP_Y]
    }

    // Keeps top fixed and moves bottom. A negative height puts bottom above top, and isEmpty then
    // reports the rect as empty.
    fun setHeight(height: Float): NormalizedRect {
        points[RIGHT_BOTTOM_Y] = points[LEFT_TOP_Y] + height
        return this
    }

    fun setWidth(width: Float): NormalizedRect {
        points[RIGHT_BOTTOM_X] = points[LEFT_TOP_X] + width
        return this
    }

    fun width(): Float {
        return points[RIGHT_BOTTOM_X] - points[LEFT_TOP_X]
    }

    // Gives the same value as the centerX property, computed as left plus half the width instead
    // of the mean of both edges.
    fun centerX(): Float {
        return points[LEFT_TOP_X] + width() / 2
    }

    val centerX: Float
        get() = (points[RIGHT_BOTTOM_X] + points[LEFT_TOP_X]) / 2

    fun centerY(): Float {
        return points[LEFT_TOP_Y] + height() / 2
    }

    val centerY: Float
        get() = (points[RIGHT_BOTTOM_Y] + points[LEFT_TOP_Y]) / 2

    // Zeroes all four edges, which leaves an empty rect at the origin.
    fun reset(): NormalizedRect {
        for (i in points.indices) {
            points[i] = 0f
        }
        return this
    }

    override fun toString(): String {
        return "NormRect(" + points[LEFT_TOP_X] + ", " + points[LEFT_TOP_Y] + ", " + points[RIGHT_BOTTOM_X] +
                ", " + points[RIGHT_BOTTOM_Y] + ")"
    }

    /** Проверяет, находится ли этот прямоугольник полностью в пределах rect  */
    fun fullInRect(rect: NormalizedRect): Boolean {

        // Edges that touch rect's edges still count as inside, because every test is inclusive.
        val left = points[LEFT_TOP_X] >= rect.points[LEFT_TOP_X]
        val top = points[LEFT_TOP_Y] >= rect.points[LEFT_TOP_Y]
        val right = points[RIGHT_BOTTOM_X] <= rect.points[RIGHT_BOTTOM_X]
        val bottom = points[RIGHT_BOTTOM_Y] <= rect.points[RIGHT_BOTTOM_Y]

        return left and top and right and bottom
    }

    /** Возвращает прямоугольник нулевого размера в центре этого.  */
    fun toCenterPoint(): NormalizedRect {
        // Builds the zero-size rect at this rect's center. For example, (0,0)-(4,2) gives the
        // point (2,1).
        return NormalizedRect(centerX.toDouble(), centerY.toDouble())
    }

    val sizeF: SizeF
        get() = SizeF(width(), height())

    fun setSize(size: SizeF) {
        setWidth(size.width)
        setHeight(size.height)
    }

    // For (0,0)-(4,2), maxWh is 4 and minWh is 2.
    val maxWh: Float
        get() = Math.max(width(), height())

    val minWh: Float
        get() = Math.min(width(), height())

    /**
     * Возвращает углы прямоугольника: сначала левый верхний, затем правый верхний, правый нижний и левый нижний
     * (каждый угол по 2 float-a)
     */
    val polygonPoints: FloatArray
        get() = floatArrayOf(points[LEFT_TOP_X], points[LEFT_TOP_Y], points[RIGHT_BOTTOM_X], points[LEFT_TOP_Y],
                points[RIGHT_BOTTOM_X], points[RIGHT_BOTTOM_Y], points[LEFT_TOP_X], points[RIGHT_BOTTOM_Y])

    fun getLeft(): Float {
        return points[LEFT_TOP_X]
    }

    fun setLeft(left: Float) {
        points[LEFT_TOP_X] = left
    }

    fun getTop(): Float {
        return points[LEFT_TOP_Y]
    }

    fun setTop(top: Float) {
        points[LEFT_TOP_Y] = top
    }

    fun getRight(): Float {
        return points[RIGHT_BOTTOM_X]
    }

    fun setRight(right: Float) {
        points[RIGHT_BOTTOM_X] = right
    }

    fun getBottom(): Float {
        return points[RIGHT_BOTTOM_Y]
    }

    fun setBottom(bottom: Float) {
        points[RIGHT_BOTTOM_Y] = bottom
    }

    // Shrinks the rect by delta on every side, and a negative delta grows it. For example,
    // inset(0.1) on (0,0)-(1,1) gives (0.1,0.1)-(0.9,0.9).
    fun inset(delta: Float): NormalizedRect {
        return inset(delta, delta)
    }

    // Width drops by 2*dx and height by 2*dy. Insetting past half the size swaps the edges, and
    // isEmpty then becomes true.
    fun inset(dx: Float, dy: Float): NormalizedRect {
        points[LEFT_TOP_X] += dx
        points[LEFT_TOP_Y] += dy
        points[RIGHT_BOTTOM_X] -= dx
        points[RIGHT_BOTTOM_Y] -= dy
        return this
    }

    // Moves all edges together, so width and height stay the same.
    fun offset(dx: Float, dy: Float): NormalizedRect {
        points[LEFT_TOP_X] += dx
        points[LEFT_TOP_Y] += dy
        points[RIGHT_BOTTOM_X] += dx
        points[RIGHT_BOTTOM_Y] += dy
        return this
    }

    // Computes the shift from the current top-left corner. For example, moving left from 0.2 to
    // 0.5 offsets x by 0.3.
    fun offsetTo(newLeft: Float, newTop: Float) {
        offset(newLeft - points[LEFT_TOP_X], newTop - points[LEFT_TOP_Y])
    }

    /** Проверяет, лежит ли прямоугольник в пределах [0, 1] с погрешностью [INACCURACY] */
    fun isNormalized(): Boolean {
        // Uses strict comparisons with 0.01 of slack, so a left of -0.005 passes and -0.01 fails.
        // The size and the order of the edges are not checked.
        return points[LEFT_TOP_X] > -INACCURACY && points[LEFT_TOP_Y] > -INACCURACY &&
                points[RIGHT_BOTTOM_X] < 1f + INACCURACY && points[RIGHT_BOTTOM_Y] < 1f + INACCURACY
    }

    // Hashes the raw float bits, matching equals, which uses Float.compare. So 0f and -0f hash and
    // compare as different, and NaN equals NaN.
    override fun hashCode(): Int {
        val PRIME = 59
        var result = 1
        result = result * PRIME + java.lang.Float.floatToIntBits(points[LEFT_TOP_X])
        result = result * PRIME + java.lang.Float.floatToIntBits(points[LEFT_TOP_Y])
        result = result * PRIME + java.lang.Float.floatToIntBits(points[RIGHT_BOTTOM_X])
        result = result * PRIME + java.lang.Float.floatToIntBits(points[RIGHT_BOTTOM_Y])
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // canEqual is final, so an instance of any subclass can equal a base instance that has the
        // same edges.
        if (other !is NormalizedRect) return false
        val o = other as NormalizedRect?
        if (!o!!.canEqual(this)) return false
        if (java.lang.Float.compare(points[LEFT_TOP_X], o.points[LEFT_TOP_X]) != 0) return false
        if (java.lang.Float.compare(points[LEFT_TOP_Y], o.points[LEFT_TOP_Y]) != 0) return false
        if (java.lang.Float.compare(points[RIGHT_BOTTOM_X], o.points[RIGHT_BOTTOM_X]) != 0) return false
        return java.lang.Float.compare(points[RIGHT_BOTTOM_Y], o.points[RIGHT_BOTTOM_Y]) == 0
    }

    fun canEqual(other: Any?): Boolean {
        return other is NormalizedRect
    }

    /** Сравнивает границы с погрешностью [INACCURACY]  */
    fun equalsWithInaccuracy(normalizedRect: NormalizedRect): Boolean {
        // Each edge must differ by less than 0.01. So edges that differ by 0.005 match here but
        // not under equals.
        return Math.abs(points[LEFT_TOP_X] - normalizedRect.getLeft()) < INACCURACY && Math.abs(points[LEFT_TOP_Y] - normalizedRect.getTop()) <
                INACCURACY && Math.abs(points[RIGHT_BOTTOM_X] - normalizedRect.getRight()) < INACCURACY && Math.abs(
                        points[RIGHT_BOTTOM_Y] - normalizedRect.getBottom()) < INACCURACY
    }

    /** Расстояние между центрами прямоугольников */
    fun distanceBetweenCenters(rect: NormalizedRect): Float {
        // Euclidean distance computed with hypot. For example, centers (0,0) and (3,4) give 5.
        return distanceToCenter(rect.centerX, rect.centerY)
    }

    fun distanceToCenter(x: Float, y: Float): Float {
        return Math.hypot((centerX - x).toDouble(), (centerY - y).toDouble()).toFloat()
    }

    /**
     * Evaluate rectangle diagonal length
     *
     * @return length of rectangle
     */
    fun length(): Double {
        // Diagonal length: a 3 by 4 rect gives 5.
        return Math.hypot(width().toDouble(), height().toDouble())
    }

    /**
     * Сдвигает прямоугольник на length в направлении angle (в радианах)
     */
    fun moveByAngle(angle: Double, length: Float): NormalizedRect {

        val dx = length * Math.cos(angle).toFloat()
        // dy is negated, so positive angles move toward smaller y. Angle 0 moves right by length,
        // and PI/2 moves toward smaller y by length.
        val dy = -length * Math.sin(angle).toFloat()

        return offset(dx, dy)
    }

    // Scales each x by width and each y by height. For a size of 100 by 200, (0.5,0.5)-(1,1)
    // becomes (50,100)-(100,200).
    open fun multiplySelf(vec2: SizeF): NormalizedRect {
        this.setLeft(this.getLeft() * vec2.width)
        this.setTop(this.getTop() * vec2.height)
        this.setRight(this.getRight() * vec2.width)
        this.setBottom(this.getBottom() * vec2.height)
        return this
    }

    // The inverse of multiplySelf. A zero width or height gives infinite or NaN edges under float
    // division, not an exception.
    open fun divideSelf(vec2: SizeF): NormalizedRect {
        this.setLeft(this.getLeft() / vec2.width)
        this.setTop(this.getTop() / vec2.height)
        this.setRight(this.getRight() / vec2.width)
        this.setBottom(this.getBottom() / vec2.height)
        return this
    }

    // Works on a clone, so this rect stays unchanged.
    open fun multiply(vec2: SizeF): NormalizedRect {
        return clone().multiplySelf(vec2)
    }

    open fun divide(vec2: SizeF): NormalizedRect {
        return clone().divideSelf(vec2)
    }

    // Copies through the copy constructor, so unless a subclass overrides clone, the result is a
    // plain NormalizedRect.
    open fun clone(): NormalizedRect {
        return NormalizedRect(this)
    }

    // Int sizes are multiplied as floats, so the results stay fractional and are not rounded.
    open fun multiplySelf(vec2: Size): NormalizedRect {
        this.setLeft(this.getLeft() * vec2.width.toFloat())
        this.setTop(this.getTop() * vec2.height)
        this.setRight(this.getRight() * vec2.width)
        this.setBottom(this.getBottom() * vec2.height)
        return this
    }

    // Divides floats by the Int size. A zero size gives infinities rather than an exception.
    open fun divideSelf(vec2: Size): NormalizedRect {
        this.setLeft(this.getLeft() / vec2.width.toFloat())
        this.setTop(this.getTop() / vec2.height)
        this.setRight(this.getRight() / vec2.width)
        this.setBottom(this.getBottom() / vec2.height)
        return this
    }

    // A zero or negative size on either axis counts as empty, so the point rect that toCenterPoint
    // returns is empty.
    val isEmpty: Boolean
        get() = height() <= 0f || width() <= 0f

    fun toRectF(): RectF {
        return RectF(points[LEFT_TOP_X], points[LEFT_TOP_Y], points[RIGHT_BOTTOM_X], points[RIGHT_BOTTOM_Y])
    }

    /**
     * Возвращает RectF, сжатый на inset с каждой стороны
     */
    fun toRectF(inset: Float): RectF {
        // toRectF returns a new RectF, so insetting it leaves this rect untouched.
        val rectF = toRectF()
        rectF.inset(inset, inset)
        return rectF
    }

    fun toRect(): Rect {
        // toInt truncates toward zero: 1.9 becomes 1 and -1.9 becomes -1, so the edges are not
        // rounded outward.
        return Rect(points[LEFT_TOP_X].toInt(),
                points[LEFT_TOP_Y].toInt(),
                points[RIGHT_BOTTOM_X].toInt(),
                points[RIGHT_BOTTOM_Y].toInt())
    }

    fun toFloatArray(): FloatArray {
        return floatArrayOf(points[LEFT_TOP_X], points[LEFT_TOP_Y], points[RIGHT_BOTTOM_X], points[RIGHT_BOTTOM_Y])
    }

    /** Checks whether x, y is inside rectangle or not */
    fun inRect(x: Double, y: Float): Boolean {
        // Inclusive on all edges, like contains. Here, though, every comparison is evaluated,
        // because and does not short-circuit.
        return (points[LEFT_TOP_X] <= x) and (points[LEFT_TOP_Y] <= y) and
                (points[RIGHT_BOTTOM_X] >= x) and
                (points[RIGHT_BOTTOM_Y] >= y)
    }

    // Inclusive on every edge, so a point on the border counts as inside. The check stops at the
    // first failed test.
    fun contains(x: Float, y: Float): Boolean {
        return x >= points[LEFT_TOP_X] && x <= points[RIGHT_BOTTOM_X] &&
                y >= points[LEFT_TOP_Y] && y <= points[RIGHT_BOTTOM_Y]
    }

    companion object {

        /**
         * The tolerance used by isNormalized and equalsWithInaccuracy, in the same units as the
         * coordinates.
         */
        const val INACCURACY = 0.01

        // point indexes are continuously
        private const val POINTS_COUNT = 2

        /**
         * Array slots: 0 is left, 1 is top, 2 is right and 3 is bottom.
         */
        private const val LEFT_TOP_X = 0
        private const val LEFT_TOP_Y = LEFT_TOP_X + 1
        private const val RIGHT_BOTTOM_X = LEFT_TOP_Y + 1
        private const val RIGHT_BOTTOM_Y = RIGHT_BOTTOM_X + 1
    }
}
