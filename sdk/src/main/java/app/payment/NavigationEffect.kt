/*
 * Turns each screen state into a root-screen replacement on the shared router, so the chosen
 * fragment becomes the only destination on the back stack. Error and success states both open the
 * same hash-based screen. 3-D Secure and fingerprint states pass their extra transaction data to
 * their own screen creators.
 */
package app.payment

import app.internal.HashScreenCreator
import app.internal.MethodScreenCreator
import app.internal.RouterProvider
import app.internal.TermUrlScreenCreator
import com.github.terrakok.cicerone.androidx.FragmentScreen

class NavigationEffect : suspend (ScreenState) -> Unit {
  override suspend operator fun invoke(input: ScreenState) {
    when (input) {
      is ShowError -> RouterProvider.getRouter().run {
        newRootScreen(FragmentScreen(
          fragmentCreator = HashScreenCreator(input.transactionId, input.transactionHash)
        ))
      }

      is ShowSuccess -> RouterProvider.getRouter().run {
        newRootScreen(FragmentScreen(
          fragmentCreator = HashScreenCreator(input.transactionId, input.transactionHash)
        ))
      }

      is Show3ds -> RouterProvider.getRouter().run {
        // Passes the term URL, action and params map through unchanged; the state's isCardLink
        // flag is not read here.
        newRootScreen(FragmentScreen(
          fragmentCreator = TermUrlScreenCreator(
            input.transactionId,
            input.termUrl,
            input.action,
            input.transactionHash,
            input.params
          )
        ))
      }

      is ShowFingerprint -> RouterProvider.getRouter().run {
        newRootScreen(FragmentScreen(
          fragmentCreator = MethodScreenCreator(
            input.transactionId,
            input.methodData,
            input.action,
            input.transactionHash
          )
        ))
      }
    }
  }
}
