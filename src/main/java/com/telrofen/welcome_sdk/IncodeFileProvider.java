package com.telrofen.welcome_sdk;

import androidx.annotation.Keep;

import m2.d_2;

@Keep
public class IncodeFileProvider extends d_2 {
}
