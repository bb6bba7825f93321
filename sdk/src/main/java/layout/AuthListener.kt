package layout

/**
 * What a 3-D Secure web view reports page loads to: the holder of its progress overlay and its
 * fragment.
 */
interface AuthListener

/** The 3-D Secure page's listener (LayoutHolder). */
interface LayoutContainer : AuthListener

/** The fingerprint page's listener (OptionsLayoutHolder). */
interface OptionsLayoutContainer : AuthListener
