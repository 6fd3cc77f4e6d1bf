/*
 * Holds a PackageInfo together with a package name and moves the pair across Parcels.
 * writeToParcel writes the PackageInfo first and then the name, and CREATOR reads them back in
 * that same order. equals and hashCode both depend on the two fields, so equal instances hash
 * alike. The companion also holds a byte decoder that toString uses to build the pieces around the
 * two fields.
 */
package com.zallador.talsec_security.security.api

import android.content.pm.PackageInfo
import android.os.Parcel
import android.os.Parcelable

import java.nio.charset.StandardCharsets

class SuspiciousAppInfo(val packageInfo: PackageInfo, val packageName: String) :
  Parcelable {


  companion object CREATOR : Parcelable.Creator<SuspiciousAppInfo> {
    override fun createFromParcel(parcel: Parcel): SuspiciousAppInfo {
      // The read order must match writeToParcel, and !! throws if the parcel yields a null
      // PackageInfo or a null name.
      return SuspiciousAppInfo(
        parcel.readParcelable(PackageInfo::class.java.classLoader)!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<SuspiciousAppInfo?> {
      return arrayOfNulls(size)
    }

    // Decrypts data in place with key: whole little-endian words become (key word - data word),
    // the trailing bytes are xored with the key byte at the same index
    @JvmStatic
    fun unscramble(data: ByteArray, key: ByteArray) {
      // The key is read at the same indices as data, so it must be at least as long; for a length
      // of 6, one word is handled at 0 and bytes 4 and 5 are trailing.
      val len = data.size
      val tail = len % 4
      var i = 0

      while (i < len - tail) {
        val keyWord = (key[i].toInt() and 0xff) or
          ((key[i + 1].toInt() and 0xff) shl 8) or
          ((key[i + 2].toInt() and 0xff) shl 16) or
          (key[i + 3].toInt() shl 24)
        val dataWord = (data[i].toInt() and 0xff) or
          ((data[i + 1].toInt() and 0xff) shl 8) or
          ((data[i + 2].toInt() and 0xff) shl 16) or
          (data[i + 3].toInt() shl 24)
        // Subtraction wraps on overflow; with a key word of 1 and a data word of 2 the result is
        // -1, so all four bytes become 0xff.
        val result = keyWord - dataWord
        data[i] = result.toByte()
        data[i + 1] = (result ushr 8).toByte()
        data[i + 2] = (result ushr 16).toByte()
        data[i + 3] = (result ushr 24).toByte()
        i += 4
      }

      var j = tail
      while (j >= 1) {
        data[len - j] = (data[len - j].toInt() xor key[len - j].toInt()).toByte()
        j--
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SuspiciousAppInfo) return false
    // Equality of packageInfo relies on PackageInfo's own equals.
    return this.packageInfo == other.packageInfo && this.packageName == other.packageName
  }

  override fun hashCode(): Int {
    var result = packageInfo.hashCode()
    // Combines both fields with the usual multiplier of 31, keeping the hash consistent with
    // equals.
    result = 31 * result + packageName.hashCode()
    return result
  }

  override fun toString(): String {
    val prefixBytes = byteArrayOf()
    unscramble(prefixBytes, byteArrayOf())
    // Each piece is decoded in place and then interned.
    val prefix = String(prefixBytes, StandardCharsets.UTF_8).intern()
    val separatorBytes = byteArrayOf()
    unscramble(separatorBytes, byteArrayOf())
    val separator = String(separatorBytes, StandardCharsets.UTF_8).intern()
    val suffixBytes = byteArrayOf(-120)
    unscramble(suffixBytes, byteArrayOf())
    val suffix = String(suffixBytes, StandardCharsets.UTF_8).intern()
    // The text is built as prefix, packageInfo, separator, packageName, then suffix.
    return prefix + packageInfo + separator + packageName + suffix
  }

  override fun describeContents(): Int {
    // Zero reports that the parcel carries no file descriptors.
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(packageInfo, flags)
    parcel.writeString(packageName)
  }
}
