/*
 * Outcome of checking one input: accepted, left blank, or filled but wrong.
 */
package app.ui

enum class ValidationResult {
    Valid,
    Empty,
    Invalid,
}
