package com.telrofen.welcome_sdk.data.remote.beans;

/** Regions the server offers. */
public class ResponseRegions {
}
