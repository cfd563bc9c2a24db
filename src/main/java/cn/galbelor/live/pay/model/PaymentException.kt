/*
 * Exception for payment failures that carries an integer code and an order id, which is empty when
 * none is given; the companion holds the codes, grouped by leading digits 74, 71 and 75, and a
 * create factory.
 */
package cn.galbelor.live.pay.model

class PaymentException(val code: Int, message: String?, val orderId: String = "") : Exception(message) {

  companion object {
    const val CODE_UNKNOWN = 74999

    const val CODE_INIT_FAILED = 74001
    const val CODE_NET_IO_ERROR = 74002
    const val CODE_PAY_ILLEGAL_ARGUMENT = 74003

    const val CODE_USER_CANCELED = 71001
    const val CODE_PURCHASE_FAILED = 71002
    const val CODE_CONSUME_FAILED = 71003
    const val CODE_GOOGLE_PAY_STATE_UNSPECIFIED = 71004
    const val CODE_GOOGLE_PAY_STATE_PENDING = 71005 // google pay 待定状态

    const val CODE_CREATE_REMOTE_ORDER_ERROR = 75002
    const val CODE_CHECK_REMOTE_ORDER_ERROR = 75003
    const val CODE_BIND_REMOTE_ORDER_ERROR = 75004
    const val CODE_REMOTE_ORDER_ALREADY_ACKNOWLEDGED = 75005


    /**
     * Forwards to the constructor; message defaults to null.
     */
    fun create(code: Int, message: String? = null, orderId: String = "") =
      PaymentException(code, message, orderId)
  }
}
