package unnamed

class SimpleService
