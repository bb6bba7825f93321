/*
 * Holds the three response parts that MainFragment passes to MainSuccessView: colours, pay form
 * and main transaction info.
 */
package payment.flow

import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs

data class Success(
    val colorsDto: TransactionColorRs,
    val payFormRs: TransactionInfoPayFormRs,
    val mainInfo: TransactionInfoMainRs,
) : ScreenState
