package com.telrofen.welcome_sdk

/**
 * The onboarding's common view settings, kept by the repository (`persistCommonConfig`,
 * `getPersistedCommonConfig`) for the screens of the running session.
 */
class CommonConfig
