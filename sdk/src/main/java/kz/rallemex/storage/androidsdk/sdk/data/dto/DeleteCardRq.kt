/*
 * Carries the Gson-mapped body of a request that deletes a saved card, found by its encrypted card
 * id within a transaction and a project.
 */
package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All four fields are required and have no defaults, and their JSON keys use snake_case.
 */
data class DeleteCardRq(

    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    @Expose
    @SerializedName(value = "transaction_hash")
    val transactionHash: String,

    @Expose
    @SerializedName(value = "encrypted_card_id")
    val encryptedCardId: String,

    /**
     *  Идентификатор проекта
     */
    @Expose
    @SerializedName(value = "project_id")
    val projectId: Long,

    )
