package com.telrofen.welcome_sdk.modules

/**
 * The document capture module.
 */
class DocumentScan : BaseModule(Modules.DOCUMENT_CAPTURE)
