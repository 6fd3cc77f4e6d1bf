package ek

/**
 * The flow of a returning user whose earlier inputs are reused; nothing emits one yet.
 */
class BSUserFlow
