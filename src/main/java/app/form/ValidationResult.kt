/*
 * Holds a mutable validation error; field and value are plain constructor parameters and are not
 * stored as properties.
 */
package app.form

class ValidationResult(var error: ValidationError,
                       field: FormField,
                       value: String) {

}
