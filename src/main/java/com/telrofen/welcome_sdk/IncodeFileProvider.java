/*
 * Subclasses androidx FileProvider unchanged, and @Keep stops code shrinking from removing it.
 */
package com.telrofen.welcome_sdk;

import androidx.annotation.Keep;

import androidx.core.content.FileProvider;

@Keep
public class IncodeFileProvider extends FileProvider {
}
