/*
 * Holds an AuthConfigRepository as a public property and defines no behavior.
 */
package unnamed

class AuthConfigUseCase(val authConfigRepository: AuthConfigRepository) {

}
