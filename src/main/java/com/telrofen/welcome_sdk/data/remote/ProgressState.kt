package com.telrofen.welcome_sdk.data.remote

/** Progress of one transfer: the phase (progress id) it belongs to and how far it is, in percent. */
class ProgressState(@JvmField val phase: Int, @JvmField val percent: Int)
