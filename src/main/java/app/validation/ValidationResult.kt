/*
 * Only validationError is a property and can be changed; fieldType and input are plain constructor
 * parameters.
 */
package app.validation

class ValidationResult(var validationError: ValidationError, fieldType: InputType, input: String?)
