/*
 * Retrofit description of the payment backend; each suspend method is one HTTP call whose answer
 * is wrapped in BaseResponse. Every payment call posts a request body and gets back a
 * TransactionRs, whose status and optional 3-D Secure or fingerprint data decide the next step.
 * The read calls address a transaction by its id in the path plus a hash query parameter; the
 * settings calls address a project and merchant pair.
 */
package payment

import kz.rallemex.storage.androidsdk.sdk.data.dto.BaseResponse
import kz.rallemex.storage.androidsdk.sdk.data.dto.CardLinkRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.DeleteCardRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.GooglePayRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.InFromSavedRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.InRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.OutFromSavedRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.PayoutRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.ResumeTransactionRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionBillRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The payment backend. The payment and transaction calls go to the main host, the colour and
 * pay-form settings to the merchant host (see ApiConfig).
 */
interface PaymentApi {

    /** Base64 of the X.509 RSA key that encrypts card data. */
    @GET("public-key")
    suspend fun getPublicKey(): BaseResponse<String>

    /**
     * Pay-in with a newly typed card.
     */
    @POST("transactions/pay-in")
    suspend fun payIn(@Body request: InRq): BaseResponse<TransactionRs>

    @POST("transactions/payout")
    suspend fun payOut(@Body request: PayoutRq): BaseResponse<TransactionRs>

    @POST("transactions/card-link")
    suspend fun linkCard(@Body request: CardLinkRq): BaseResponse<TransactionRs>

    /**
     * Pay-in with a card saved earlier, so the request names the saved card rather than its
     * number.
     */
    @POST("transactions/pay-in/saved-card")
    suspend fun fromSavedCard(@Body request: InFromSavedRq): BaseResponse<TransactionRs>

    @POST("transactions/payout/saved-card")
    suspend fun sendOutFromSavedRequest(@Body request: OutFromSavedRq): BaseResponse<TransactionRs>

    @POST("transactions/google-pay")
    suspend fun googlePayRequest(@Body request: GooglePayRq): BaseResponse<TransactionRs>

    /**
     * Continues a transaction after an intermediate step; the answer has the same TransactionRs
     * shape, so it can ask for yet another step.
     */
    @POST("transactions/resume")
    suspend fun resume(@Body request: ResumeTransactionRq): BaseResponse<TransactionRs>

    /**
     * The answer body is typed Any, so callers can only check the BaseResponse wrapper.
     */
    @POST("cards/delete")
    suspend fun deleteCard(@Body request: DeleteCardRq): BaseResponse<Any>

    /**
     * Both values are required: the id fills the path and the hash is sent as the hash query
     * parameter.
     */
    @GET("transactions/{id}")
    suspend fun getTransactionInfo(
        @Path("id") transactionId: Long,
        @Query("hash") hash: String,
    ): BaseResponse<TransactionInfoMainRs>

    /**
     * Same id and hash pair as getTransactionInfo.
     */
    @GET("transactions/{id}/receipt")
    suspend fun getReceipt(
        @Path("id") transactionId: Long,
        @Query("hash") hash: String,
    ): BaseResponse<TransactionBillRs>

    /**
     * Both ids fill the path template; no hash is sent.
     */
    @GET("projects/{projectId}/merchants/{merchantId}/colors")
    suspend fun getColorSettings(
        @Path("projectId") projectId: Long,
        @Path("merchantId") merchantId: Long,
    ): BaseResponse<TransactionColorRs>

    @GET("projects/{projectId}/merchants/{merchantId}/pay-form")
    suspend fun getPayFormInfo(
        @Path("projectId") projectId: Long,
        @Path("merchantId") merchantId: Long,
    ): BaseResponse<TransactionInfoPayFormRs>
}
