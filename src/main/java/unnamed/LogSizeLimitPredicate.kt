package unnamed

class LogSizeLimitPredicate constructor(val owner: LogFileManager) : Predicate<Boolean> {

    override fun test(it: Boolean): Boolean {
      // Locked on the same object as other users of owner.enabled so currentTask cannot change
      // mid-check.
      synchronized(owner.enabled as Any){
          val task = owner.currentTask
          var result = true
          if(task != null){
              val sizeLimitMb = 100
              // Decimal megabytes: 150,000,000 bytes gives 150.0, which reaches the limit.
              val sizeMb = task.logFile.length().toFloat() / 1000000L
              if(sizeMb < sizeLimitMb){
                  // Below the limit, only a still running logcat process keeps the log going
                  if(task.logcatProcess?.isAlive == true){
                      result = false
                  }
              }
          }
          // True with no task, at or above 100 MB, or when logcat has stopped.
          return result
      }
    }
}
