package status

/**
 * What the status screen shows: LoadingStatus, SuccessState or ErrorState.
 */
interface StatusState
