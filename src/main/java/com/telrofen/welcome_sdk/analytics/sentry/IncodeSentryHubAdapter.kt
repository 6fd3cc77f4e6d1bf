/*
 * Implements Sentry's IHub as a single shared object that passes nearly every call on to the
 * Sentry SDK, either through the static Sentry facade or through the hub that
 * Sentry.getCurrentHub() returns at the time of the call. It keeps no state of its own, so each
 * call reaches whichever hub is current at that moment. Short overloads fill in defaults (a new
 * Hint, new TransactionOptions, INFO level, or null trace context and profiling data) and then
 * call the fullest overload, which makes the single SDK call. Scope calls such as pushScope and
 * popScope go straight through, so callers must pair them as the SDK expects.
 */
package com.telrofen.welcome_sdk.analytics.sentry

import io.sentry.BaggageHeader as Baggage
import io.sentry.Breadcrumb
import io.sentry.ProfilingTraceData as CustomSamplingContext
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.ScopeCallback
import io.sentry.CheckIn as SentryCheckIn
import io.sentry.ISentryClient as SentryClient
import io.sentry.SentryEnvelope
import io.sentry.SentryEvent as SentryEventContext
import io.sentry.Hint as SentryHint
import io.sentry.TraceContext
import io.sentry.TransactionContext
import io.sentry.TransactionOptions
import io.sentry.UserFeedback

import io.sentry.protocol.SentryId
import io.sentry.protocol.SentryTransaction
import io.sentry.protocol.User

import io.sentry.transport.RateLimiter as IRateLimiter

import io.sentry.IHub
import io.sentry.Sentry as IncodeSentry
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SentryTraceHeader
import io.sentry.metrics.MetricsApi

import annotations.TrackingAnnotation

/**
 * The private constructor and companion instance mean only one adapter exists, and every caller
 * gets it from getInstance().
 */
internal class IncodeSentryHubAdapter private constructor() : IHub {

    companion object {
        private val instance = IncodeSentryHubAdapter()

        fun getInstance(): IncodeSentryHubAdapter = instance
    }

    /**
     * This returns a clone of the SDK's current hub, not of this adapter, so calls made on the
     * clone go to the SDK directly and do not pass through these methods.
     */
    override fun clone(): IHub {
        return IncodeSentry.getCurrentHub().clone()
    }

    override fun getRateLimiter(): IRateLimiter? {
        // The hub's rate limiter is queried but never handed out
        IncodeSentry.getCurrentHub().rateLimiter
        return null
    }

    override fun pushScope() {
        IncodeSentry.pushScope()
    }

    override fun getTransaction(): ITransaction? {
        return IncodeSentry.getCurrentHub().transaction
    }

    /**
     * This always returns false and does not ask the SDK; isEnabled below is the method that
     * checks the SDK's state.
     */
    fun isNoOp(): Boolean {
        return false
    }

    override fun getSpan(): ISpan? {
        return IncodeSentry.getCurrentHub().span
    }

    @TrackingAnnotation
    override fun traceHeaders(): SentryTraceHeader? {
        return IncodeSentry.traceHeaders()
    }

    override fun metrics(): MetricsApi {
        return IncodeSentry.getCurrentHub().metrics()
    }

    override fun getOptions(): SentryOptions {
        return IncodeSentry.getCurrentHub().options
    }

    override fun bindClient(client: SentryClient) {
        IncodeSentry.bindClient(client)
    }

    /**
     * Both header values are passed on unchanged, and the context that comes back can be given to
     * startTransaction to continue the incoming trace.
     */
    override fun continueTrace(
        sentryTrace: String?,
        baggageHeaders: List<String>?
    ): TransactionContext? {
        return IncodeSentry.continueTrace(sentryTrace, baggageHeaders)
    }

    /**
     * Both short overloads go through the three-argument form with a new TransactionOptions(), so
     * default transaction options are set in one place.
     */
    override fun startTransaction(name: String, operation: String): ITransaction {
        return startTransaction(name, operation, TransactionOptions())
    }

    override fun startTransaction(transactionContext: TransactionContext): ITransaction {
        return startTransaction(transactionContext, TransactionOptions())
    }

    /**
     * Every startTransaction overload ends here, so this is the only place a transaction is
     * started through the facade.
     */
    override fun startTransaction(
        transactionContext: TransactionContext,
        transactionOptions: TransactionOptions
    ): ITransaction {
        return IncodeSentry.startTransaction(transactionContext, transactionOptions)
    }

    override fun captureEnvelope(envelope: SentryEnvelope, hint: SentryHint?): SentryId {
        return IncodeSentry.getCurrentHub().captureEnvelope(envelope, hint)
    }

    /**
     * An empty Hint is supplied instead of null, so the hint-taking overload always gets a Hint
     * object.
     */
    override fun captureEnvelope(envelope: SentryEnvelope): SentryId {
        return captureEnvelope(envelope, SentryHint())
    }

    override fun captureCheckIn(checkIn: SentryCheckIn): SentryId {
        return IncodeSentry.captureCheckIn(checkIn)
    }

    /**
     * The three shorter captureTransaction overloads lead here, each filling null for what it
     * lacks; for example, captureTransaction(t, hint) becomes (t, null, hint) and then (t, null,
     * hint, null).
     */
    override fun captureTransaction(
        transaction: SentryTransaction,
        traceContext: TraceContext?,
        sdkLifecycleHint: SentryHint?,
        profilingTraceData: CustomSamplingContext?
    ): SentryId =
        IncodeSentry.getCurrentHub().captureTransaction(
            transaction,
            traceContext,
            sdkLifecycleHint,
            profilingTraceData
        )

    override fun setSpanContext(throwable: Throwable, span: ISpan, transactionName: String) {
        IncodeSentry.getCurrentHub().setSpanContext(throwable, span, transactionName)
    }

    override fun captureTransaction(
        transaction: SentryTransaction,
        traceContext: TraceContext?,
        hint: SentryHint?
    ): SentryId {
        return captureTransaction(transaction, traceContext, hint, null)
    }

    override fun captureTransaction(transaction: SentryTransaction, hint: SentryHint?): SentryId {
        return captureTransaction(transaction, null, hint)
    }

    override fun captureTransaction(
        transaction: SentryTransaction,
        traceContext: TraceContext?
    ): SentryId {
        return captureTransaction(transaction, traceContext, null)
    }

    override fun popScope() {
        IncodeSentry.popScope()
    }

    override fun close() {
        IncodeSentry.close()
    }

    /**
     * A bare message becomes Breadcrumb(message), then gets a new Hint in the next overload, and
     * finally reaches the facade.
     */
    override fun addBreadcrumb(message: String) {
        addBreadcrumb(Breadcrumb(message))
    }

    /**
     * The type is set before delegating so that it travels with the breadcrumb through the rest of
     * the chain.
     */
    override fun addBreadcrumb(message: String, type: String) {
        val breadcrumb = Breadcrumb(message)
        breadcrumb.type = type
        addBreadcrumb(breadcrumb)
    }

    override fun addBreadcrumb(breadcrumb: Breadcrumb) {
        addBreadcrumb(breadcrumb, SentryHint())
    }

    override fun addBreadcrumb(breadcrumb: Breadcrumb, hint: SentryHint?) {
        IncodeSentry.addBreadcrumb(breadcrumb, hint)
    }

    /**
     * Without a hint, the event is sent with a new empty Hint through the two-argument overload.
     */
    override fun captureEvent(event: SentryEventContext): SentryId {
        return captureEvent(event, SentryHint())
    }

    override fun captureEvent(event: SentryEventContext, hint: SentryHint?): SentryId {
        return IncodeSentry.captureEvent(event, hint)
    }

    /**
     * Adding a callback lets the caller change the scope for this one capture; a new Hint is still
     * supplied so the full overload gets all three arguments.
     */
    override fun captureEvent(event: SentryEventContext, scopeCallback: ScopeCallback): SentryId {
        return captureEvent(event, SentryHint(), scopeCallback)
    }

    override fun captureEvent(
        event: SentryEventContext,
        hint: SentryHint?,
        callback: ScopeCallback
    ): SentryId {
        return IncodeSentry.captureEvent(event, hint, callback)
    }

    /**
     * Exceptions follow the same pattern as events: a missing hint becomes a new Hint before the
     * facade is called.
     */
    override fun captureException(throwable: Throwable): SentryId {
        return captureException(throwable, SentryHint())
    }

    override fun captureException(throwable: Throwable, hint: SentryHint?): SentryId {
        return IncodeSentry.captureException(throwable, hint)
    }

    override fun captureException(throwable: Throwable, callback: ScopeCallback): SentryId {
        return captureException(throwable, SentryHint(), callback)
    }

    override fun captureException(
        throwable: Throwable,
        hint: SentryHint?,
        callback: ScopeCallback
    ): SentryId {
        return IncodeSentry.captureException(throwable, hint, callback)
    }

    /**
     * A message sent without a level is recorded at INFO; for example, captureMessage("started")
     * behaves like captureMessage("started", SentryLevel.INFO).
     */
    override fun captureMessage(message: String): SentryId {
        return captureMessage(message, SentryLevel.INFO)
    }

    override fun captureMessage(message: String, level: SentryLevel): SentryId {
        return IncodeSentry.captureMessage(message, level)
    }

    /**
     * The callback variant uses the same INFO default before it reaches the four-argument facade
     * call.
     */
    override fun captureMessage(message: String, callback: ScopeCallback): SentryId {
        return captureMessage(message, SentryLevel.INFO, callback)
    }

    override fun captureMessage(message: String, level: SentryLevel, callback: ScopeCallback): SentryId {
        return IncodeSentry.captureMessage(message, level, callback)
    }

    override fun captureUserFeedback(userFeedback: UserFeedback) {
        IncodeSentry.captureUserFeedback(userFeedback)
    }

    override fun withScope(callback: ScopeCallback) {
        IncodeSentry.withScope(callback)
    }

    override fun configureScope(callback: ScopeCallback) {
        IncodeSentry.configureScope(callback)
    }

    override fun startSession() {
        IncodeSentry.startSession()
    }

    override fun endSession() {
        IncodeSentry.endSession()
    }

    /**
     * Both close overloads end in the same facade close, and isRestarting does not change that
     * path.
     */
    override fun close(isRestarting: Boolean) {
        close()
    }

    /**
     * The timeout, in milliseconds, is passed to the SDK unchanged.
     */
    override fun flush(timeoutMillis: Long) {
        IncodeSentry.flush(timeoutMillis)
    }

    override fun setUser(user: User?) {
        IncodeSentry.setUser(user)
    }

    override fun setTag(key: String, value: String) {
        IncodeSentry.setTag(key, value)
    }

    override fun setExtra(key: String, value: String) {
        IncodeSentry.setExtra(key, value)
    }

    override fun setFingerprint(fingerprint: List<String>) {
        IncodeSentry.setFingerprint(fingerprint)
    }

    override fun setLevel(level: SentryLevel?) {
        IncodeSentry.setLevel(level)
    }

    override fun setTransaction(transaction: String?) {
        IncodeSentry.setTransaction(transaction)
    }

    override fun isCrashedLastRun(): Boolean? {
        return IncodeSentry.isCrashedLastRun()
    }

    override fun reportFullyDisplayed() {
        IncodeSentry.reportFullyDisplayed()
    }

    override fun getLastEventId(): SentryId {
        return IncodeSentry.getLastEventId()
    }

    override fun clearBreadcrumbs() {
        IncodeSentry.clearBreadcrumbs()
    }

    override fun isEnabled(): Boolean {
        return IncodeSentry.isEnabled()
    }

    override fun removeExtra(key: String) {
        IncodeSentry.removeExtra(key)
    }

    override fun removeTag(key: String) {
        IncodeSentry.removeTag(key)
    }

    override fun getTraceparent(): SentryTraceHeader? {
        return IncodeSentry.getTraceparent()
    }

    override fun getBaggage(): Baggage? {
        return IncodeSentry.getBaggage()
    }

    override fun isHealthy(): Boolean {
        return IncodeSentry.isHealthy()
    }
}
