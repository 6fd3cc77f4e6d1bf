package com.telrofen.welcome_sdk.data.remote.beans;

/** The signature the server gives to the session's events. */
public class ResponseSignature {
}
