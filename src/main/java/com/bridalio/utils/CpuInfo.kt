package com.bridalio.utils

import android.util.SparseArray
import android.util.SparseIntArray
import java.io.FileInputStream
import java.util.Locale
import java.util.Scanner

/**
 * Сбор статистики по состоянию процессора.
 *
 * Алгоритм использования:
 * 1) в начале операции вызывается [startObserving]. Это запоминает статистику по процессору на начало
 * 2) после окончания операции вызывается [writeDifferenceToLog] или [getDifference].
 *      Тем самым мы получаем статистику по использованию процессора за время выполнения операции.
 * */
class CpuInfo {
    val coresStates = SparseArray<SparseIntArray>()

    /** Возвращает для ядра coreNum мапу частота->время, проведённое на этой частоте */
    fun getCoreState(coreNum: Int): SparseIntArray {
        val timeInStateStats = SparseIntArray()
        // Each line of time_in_state holds a frequency and a time spent at it, read as two
        // integers per entry.
        val fileName = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/stats/time_in_state", coreNum)
        try {
            val inputStream = FileInputStream(fileName)
            val scanner = Scanner(inputStream)
            while (scanner.hasNext()) {
                val freq = scanner.nextInt()
                val timesUses = scanner.nextInt()
                timeInStateStats.put(freq, timesUses)
            }

            scanner.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return timeInStateStats
    }

    /** Состояния всех ядер по номеру ядра */
    val allCoresStates: SparseArray<SparseIntArray>
        get() {
            val statesMap = SparseArray<SparseIntArray>()
            for (coreId in 0..Runtime.getRuntime().availableProcessors() - 1) {
                statesMap.put(coreId, getCoreState(coreId))
            }
            return statesMap
        }


    /** Возвратит мапу ядра, содержащую частоту->потраченное на неё время
     * с учетом состояния, зафиксированного с помощью [startObserving()] */
    fun getDifferencePerCore(coreNum: Int): SparseIntArray {
        val state = getCoreState(coreNum)
        // Entries are overwritten in place while iterating; put() on an existing key keeps the
        // size and order, so the indexes stay valid.
        for (i in state.size() - 1 downTo 0) {
            val coreFreq = state.keyAt(i)
            // A frequency absent from the start snapshot counts from 0. This throws if
            // startObserving() was not called first, because coresStates[coreNum] is then null.
            val time = state.valueAt(i) - coresStates[coreNum].get(coreFreq, 0)
            state.put(coreFreq, time)
        }
        return state
    }

    /** Возвратит мапу мап ядра, содержащую частоту->потраченное на неё время
     * с учетом состояния, зафиксированного с помощью [startObserving()] */
    val difference: SparseArray<SparseIntArray>
        get() {
            val diff = SparseArray<SparseIntArray>()
            for (coreId in 0..Runtime.getRuntime().availableProcessors() - 1) {
                diff.put(coreId, getDifferencePerCore(coreId))
            }
            return diff
        }

    /** Фиксирует информацию о текущей работе ядра в мапу */
    fun startObserving() {
        val current = allCoresStates
        // The old snapshot is dropped first, so each call restarts the measured interval.
        coresStates.clear()
        for (i in current.size() - 1 downTo 0) {
            val coreId = current.keyAt(i)
            coresStates.put(coreId, current.valueAt(i))
        }
    }

    /** Запись дифференциальной инфы, т.е. о том, в каких состояниях работало ядро за время после первого фиксирования */
    fun writeDifferenceToLog() {
        val difference = difference

        // The largest time across all cores scales every bar, so bars are comparable between
        // cores.
        var maximumTime = 0
        for (i in difference!!.size() - 1 downTo 0) {
            val byCoreDifference = difference.valueAt(i)
            for (j in byCoreDifference!!.size() - 1 downTo 0) {
                val coreValue = byCoreDifference!!.valueAt(j)
                if (coreValue > maximumTime) {
                    maximumTime = coreValue
                }
            }
        }

        val stringBuilder = StringBuilder()
        for (i in 0 until difference!!.size()) {
            val byCoreDifference = difference.valueAt(i)

            MLog.i("CpuInfo", "CORE $i")
            for (j in 0 until byCoreDifference!!.size()) {
                val coreValue = byCoreDifference!!.valueAt(j)
                // The bar length is scaled to 0..20. For example, 50 against a maximum of 200
                // gives 5, and the loop below prints 6 stars, because 0..intenseness is inclusive.
                val intenseness = if (maximumTime > 0) 20 * coreValue / maximumTime else 0

                stringBuilder.clear()
                for (k in 0..intenseness) {
                    stringBuilder.append('*')
                }

                // The frequency is divided by 1000 with integer division, so 1500000 prints as
                // 1500.
                MLog.i("CpuInfo", "${byCoreDifference!!.keyAt(j) / 1000}\t\t$stringBuilder")

            }
        }
    }

    fun getScalingCurFreq(coreNum: Int): Int {
        var freq = 0
        val fileName = String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq", coreNum)
        try {
            val inputStream = FileInputStream(fileName)
            val scanner = Scanner(inputStream)
            // Returns 0 when the file cannot be read.
            freq = scanner.nextInt()
            scanner.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return freq
    }
}
