/*
 * Holds the settings of one audio stream: host and local address, ports, session id, sample format
 * fields, a mute flag and audioApi, which defaults to 1.
 */
package com.bridalio.audio

class AudioStreamDescription {
    var host: String = ""
    var localIp: String = ""
    var port = 0
    var portSync = 0
    var sessionId = 0
    var bitsPerChannel = 0
    var channelsPerFrame = 0
    var sampleRate = 0.0
    var bytesPerFrame = 0
    var bytesPerPacket = 0
    var framesPerBuffer = 0
    var ticksPerSample = 0
    var ticksPerSecond = 0
    var formatId = 0
    var formatFlags = 0
    var muted = false
    var audioApi = 1
}
