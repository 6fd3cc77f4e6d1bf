/*
 * Gives Kotlin and Java callers named entry points into a native library, plus an in-place byte
 * decoder. Each public wrapper passes its arguments straight to one private external function and
 * returns that function's result unchanged, so the only logic on the Kotlin side is the argument
 * order in transformData. The external functions resolve against native code at call time, and the
 * JVM raises UnsatisfiedLinkError if no loaded library provides them. No state is kept between
 * calls.
 */
package com.zallador.talsec_security.security

import android.content.Context
import android.util.Pair

import java.security.cert.X509Certificate

object Natives {

    // Decrypts eval in place with variable as key: whole little-endian words are xored with
    // (key word + 0xe715d017), the trailing bytes with the key byte at the same index
    @JvmStatic
    fun unscramble(eval: ByteArray, variable: ByteArray){
        val len = eval.size
        // Only whole 4-byte words go through the word loop, and the rest are handled afterwards;
        // for a length of 10, tail is 2, words start at 0 and 4, and bytes 8 and 9 are trailing.
        // The key is indexed at the same positions, so it must be at least as long as eval.
        val tail = len % 4
        var i = 0

        while (i < len - tail){
            // The top byte is not masked because shifting it by 24 pushes any sign-extended bits
            // out of the Int.
            val keyWord = (variable[i].toInt() and 0xff) or
                ((variable[i + 1].toInt() and 0xff) shl 8) or
                ((variable[i + 2].toInt() and 0xff) shl 16) or
                (variable[i + 3].toInt() shl 24)
            val dataWord = (eval[i].toInt() and 0xff) or
                ((eval[i + 1].toInt() and 0xff) shl 8) or
                ((eval[i + 2].toInt() and 0xff) shl 16) or
                (eval[i + 3].toInt() shl 24)
            // The addition wraps on Int overflow, so every 32-bit result is kept and split back
            // into four bytes, lowest byte first.
            val result = (keyWord + 0xe715d017.toInt()) xor dataWord
            eval[i] = result.toByte()
            eval[i + 1] = (result ushr 8).toByte()
            eval[i + 2] = (result ushr 16).toByte()
            eval[i + 3] = (result ushr 24).toByte()
            i += 4
        }

        // Counting j down from tail visits the trailing indices in ascending order; for a length
        // of 10, j=2 gives index 8 and j=1 gives index 9.
        var j = tail
        while (j >= 1){
            eval[len - j] = (eval[len - j].toInt() xor variable[len - j].toInt()).toByte()
            j--
        }
    }

    private external fun a(): Boolean

    private external fun b(): Array<String>

    private external fun c(fileNames: Array<String>): Boolean

    private external fun d(param0: String?, param1: String?, param2: String?, param3: String?, param4: String?, param5: String?): ByteArray?

    private external fun f(): Boolean

    private external fun h(context: Context, certificateChain: Array<String>): String?

    private external fun i(context: Context, certificateChain: Array<String>): String?

    private external fun j(context: Context, certificateChain: Array<String>): Pair<String, X509Certificate>?

    private external fun l(): IntArray

    private external fun m(): Boolean

    private external fun o(): IntArray

    @JvmName("getStoreName")
    fun getStoreName(context: Context, certificateChain: Array<String>): String?{
        return h(context, certificateChain)
    }

    @JvmName("getSignature")
    fun getSignature(context: Context, certificateChain: Array<String>): String?{
        return i(context, certificateChain)
    }

    @JvmName("getCertificateInfo")
    fun getCertificateInfo(context: Context, certificateChain: Array<String>): Pair<String, X509Certificate>?{
        return j(context, certificateChain)
    }

    @JvmName("transformData")
    fun transformData(fileNames:String, param1:String?, param2:String?, param3:String?): ByteArray?{
        // The arguments are reordered: param1 fills the first native slot, fileNames the fourth,
        // param2 and param3 the fifth and sixth, and the second and third slots are always null.
        return d(param1, null, null, fileNames, param2, param3)
    }

    @JvmName("checkNames")
    fun checkNames(fileNames: Array<String>): Boolean{
        return c(fileNames)
    }

    @JvmName("getSuspiciousStrings")
    fun getSuspiciousStrings(): Array<String>{
        return b()
    }

    @JvmName("getIntResults")
    fun getIntResults(): IntArray{
        return o()
    }

    @JvmName("isDebuggerAttached")
    fun isDebuggerAttached(): Boolean{
        return a()
    }

    @JvmName("isEmulator")
    fun isEmulator(): Boolean{
        return f()
    }

    @JvmName("isHookedState")
    fun isHookedState(): Boolean{
        return m()
    }

    @JvmName("getHashes")
    fun getHashes(): IntArray{
        return l()
    }
}
