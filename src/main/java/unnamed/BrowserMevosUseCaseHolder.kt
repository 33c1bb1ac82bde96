/*
 * Holds one BrowserControllerHolder as a constructor property, with no behaviour of its own.
 */
package unnamed

class BrowserMevosUseCaseHolder (val getAllBrowserMevosUseCase: BrowserControllerHolder)
