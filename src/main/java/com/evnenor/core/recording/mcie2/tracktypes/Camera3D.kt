/*
 * Holds one 3D camera pose as eight floats that default to zero: a position, an orientation in
 * four components X, Y, Z and W, and a field of view. A camera can be built from another camera,
 * from a 64-byte block of eight doubles, from a plain map or from a msgpack map value. getMap
 * writes the same short keys that both map constructors read, so its output reads back into a
 * matching camera. isSameAs compares cameras within a tolerance, and Camera3DFrame wraps one
 * camera per frame.
 */
package com.evnenor.core.recording.mcie2.tracktypes

import com.evnenor.core.MCObject
import com.evnenor.utility.ByteUtility
import com.evnenor.utility.MathUtility
import org.msgpack.value.Value
import org.msgpack.value.impl.ImmutableStringValueImpl

class Camera3D(
    var positionX: Float = 0f,
    var positionY: Float = 0f,
    var positionZ: Float = 0f,
    var orientationX: Float = 0f,
    var orientationY: Float = 0f,
    var orientationZ: Float = 0f,
    var orientationW: Float = 0f,
    var fieldOfView: Float = 0f,
) : MCObject(0) {

    /**
     * Create from other camera's attributes
     */
    constructor(src: Camera3D) : this() {
        // Copies the eight primitive values one by one, so a later change to either camera never
        // reaches the other; any new field must also be copied here, or copies keep its default.
        positionX = src.positionX
        positionY = src.positionY
        positionZ = src.positionZ
        orientationX = src.orientationX
        orientationY = src.orientationY
        orientationZ = src.orientationZ
        orientationW = src.orientationW
        fieldOfView = src.fieldOfView
    }

    /**
     * Create from binary data
     */
    constructor(bs: ByteArray?) : this() {
        // Reads eight 8-byte slots in constructor-parameter order, so slot n starts at byte n * 8
        // and fieldOfView is bytes 56 to 63. Each slot is decoded by ByteUtility.bytesToDouble and
        // narrowed to float through one reused buffer. A null array or one shorter than 64 bytes
        // makes System.arraycopy throw, and bytes past 64 are ignored.
        val tempBuffer = ByteArray(ITEM_BYTE_SIZE)

        System.arraycopy(bs, 0 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        positionX = ByteUtility.bytesToDouble(tempBuffer).toFloat()

        System.arraycopy(bs, 1 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        positionY = ByteUtility.bytesToDouble(tempBuffer).toFloat()

        System.arraycopy(bs, 2 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        positionZ = ByteUtility.bytesToDouble(tempBuffer).toFloat()

        System.arraycopy(bs, 3 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        orientationX = ByteUtility.bytesToDouble(tempBuffer).toFloat()

        System.arraycopy(bs, 4 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        orientationY = ByteUtility.bytesToDouble(tempBuffer).toFloat()

        System.arraycopy(bs, 5 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        orientationZ = ByteUtility.bytesToDouble(tempBuffer).toFloat()

        System.arraycopy(bs, 6 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        orientationW = ByteUtility.bytesToDouble(tempBuffer).toFloat()

        System.arraycopy(bs, 7 * ITEM_BYTE_SIZE.toInt(), tempBuffer, 0, ITEM_BYTE_SIZE)
        fieldOfView = ByteUtility.bytesToDouble(tempBuffer).toFloat()
    }

    /**
     * Create from map
     */
    constructor(map: Map<Any, Any>) : this() {
        // Each field is parsed on its own through its text, so both numbers and numeric strings
        // work. A missing key gives the text "null", and the parse failure is printed and caught,
        // which leaves that field at 0f. For example, {pX=1.5, f="60"} gives positionX 1.5,
        // fieldOfView 60 and zero for the other six.
        try { positionX = map[POSITION_X_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
        try { positionY = map[POSITION_Y_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
        try { positionZ = map[POSITION_Z_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
        try { orientationX = map[ORIENTATION_X_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
        try { orientationY = map[ORIENTATION_Y_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
        try { orientationZ = map[ORIENTATION_Z_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
        try { orientationW = map[ORIENTATION_W_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
        try { fieldOfView = map[FIELD_OF_VIEW_KEY].toString().toFloat() } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Looks up keys by wrapping each constant in ImmutableStringValueImpl so that they match the
     * decoded msgpack string keys. A null or non-map value leaves every field at 0f. Unlike the
     * plain map constructor, a missing key throws through !!, and a non-numeric value makes
     * asNumberValue throw.
     */
    constructor(valueObject: Value?) : this() {
        if (valueObject != null && valueObject.isMapValue) {
            val map: Map<Value, Value> = valueObject.asMapValue().map()
            positionX = map[ImmutableStringValueImpl(POSITION_X_KEY)]!!.asNumberValue().toFloat()
            positionY = map[ImmutableStringValueImpl(POSITION_Y_KEY)]!!.asNumberValue().toFloat()
            positionZ = map[ImmutableStringValueImpl(POSITION_Z_KEY)]!!.asNumberValue().toFloat()
            orientationX = map[ImmutableStringValueImpl(ORIENTATION_X_KEY)]!!.asNumberValue().toFloat()
            orientationY = map[ImmutableStringValueImpl(ORIENTATION_Y_KEY)]!!.asNumberValue().toFloat()
            orientationZ = map[ImmutableStringValueImpl(ORIENTATION_Z_KEY)]!!.asNumberValue().toFloat()
            orientationW = map[ImmutableStringValueImpl(ORIENTATION_W_KEY)]!!.asNumberValue().toFloat()
            fieldOfView = map[ImmutableStringValueImpl(FIELD_OF_VIEW_KEY)]!!.asNumberValue().toFloat()
        }
    }

    /**
     * Ignores the simplified flag and always writes all eight fields as Float values into a fresh
     * HashMap under the companion keys.
     */
    override fun getMap(simplified: Boolean): Map<Any, Any> {
        val map: MutableMap<Any, Any> = HashMap()
        map[POSITION_X_KEY] = positionX
        map[POSITION_Y_KEY] = positionY
        map[POSITION_Z_KEY] = positionZ
        map[ORIENTATION_X_KEY] = orientationX
        map[ORIENTATION_Y_KEY] = orientationY
        map[ORIENTATION_Z_KEY] = orientationZ
        map[ORIENTATION_W_KEY] = orientationW
        map[FIELD_OF_VIEW_KEY] = fieldOfView
        return map
    }

    /**
     * Two cameras are the same only when all eight component pairs pass MathUtility.isCloseTo with
     * tolerance 0.001; the non-short-circuit `and` still runs every check after one fails.
     */
    fun isSameAs(camera3D: Camera3D): Boolean {
        val MAX_DELTA = .001f

        val result = MathUtility.isCloseTo(positionX, camera3D.positionX, MAX_DELTA) and
                MathUtility.isCloseTo(positionY, camera3D.positionY, MAX_DELTA) and
                MathUtility.isCloseTo(positionZ, camera3D.positionZ, MAX_DELTA) and
                MathUtility.isCloseTo(orientationX, camera3D.orientationX, MAX_DELTA) and
                MathUtility.isCloseTo(orientationY, camera3D.orientationY, MAX_DELTA) and
                MathUtility.isCloseTo(orientationZ, camera3D.orientationZ, MAX_DELTA) and
                MathUtility.isCloseTo(orientationW, camera3D.orientationW, MAX_DELTA) and
                MathUtility.isCloseTo(fieldOfView, camera3D.fieldOfView, MAX_DELTA)
        return result
    }

    override fun toString(): String {
        return "Camera3D: " +
                "positionX: $positionX, " +
                "positionY: $positionY, " +
                "positionZ $positionZ, " +
                "orientationX: $orientationX, " +
                "orientationY: $orientationY " +
                "orientationZ: $orientationZ " +
                "orientationW: $orientationW " +
                "fieldOfView: $fieldOfView"
    }

    companion object {

        /**
         * The binary form is eight of these slots in constructor-parameter order, 8 × 8 = 64
         * bytes.
         */
        const val ITEM_BYTE_SIZE = 8 // sizeof(double) == 8 bytes

        /**
         * These keys are shared by getMap and both map-reading constructors, so renaming one stops
         * stored maps from reading back.
         */
        const val POSITION_X_KEY = "pX"
        const val POSITION_Y_KEY = "pY"
        const val POSITION_Z_KEY = "pZ"
        const val ORIENTATION_X_KEY = "oX"
        const val ORIENTATION_Y_KEY = "oY"
        const val ORIENTATION_Z_KEY = "oZ"
        const val ORIENTATION_W_KEY = "oW"
        const val FIELD_OF_VIEW_KEY = "f"
    }
}
