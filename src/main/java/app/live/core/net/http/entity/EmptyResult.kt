package app.live.core.net.http.entity

/**
 * The data of a live API reply that carries nothing but its success.
 */
class EmptyResult
