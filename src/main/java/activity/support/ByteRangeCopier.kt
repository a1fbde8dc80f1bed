package activity.support

import nb.ByteTransform

// Copies length bytes starting at offset into a new array.

class ByteRangeCopier(flags: Int) : ByteTransform {
    override fun transform(byteArray: ByteArray, offset: Int, length: Int): ByteArray {
        // copyOfRange throws if offset is negative or offset+length is past the array end.
        return byteArray.copyOfRange(offset, offset+length)
    }

}
