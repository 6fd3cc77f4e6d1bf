/*
 * Declares a class with no members whose constructor takes an InputStream, four ints and a short;
 * these are plain parameters rather than properties, so none of them is kept on the instance.
 */
package com.telrofen.welcome_sdk

import java.io.InputStream

class StreamDecoder(stream: InputStream, seed: Int, firstKey: Int, mode: Short, secondKey: Int, key: Int)
