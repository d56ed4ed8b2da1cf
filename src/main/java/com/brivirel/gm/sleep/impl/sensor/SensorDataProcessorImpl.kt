package com.brivirel.gm.sleep.impl.sensor

import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.PhaseType.AWAKE
import com.brivirel.gm.data.domain.entity.PhaseType.DEEP
import com.brivirel.gm.data.domain.entity.PhaseType.LITE
import com.brivirel.gm.data.domain.entity.PhaseType.UNKNOWN
import com.brivirel.gm.data.domain.entity.PhaseType
import com.brivirel.gm.data.domain.entity.SleepCycle
import com.brivirel.gm.data.domain.entity.SleepPoint
import com.brivirel.gm.util.log.L
import java.util.LinkedList
import java.util.Random
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class SensorDataProcessorImpl(
    private val timeProvider: TimeProvider,
    private val isMicrophoneSensor: Boolean
) : SensorDataProcessor {

    private companion object {
        // Константы для определения качества сна на основе амплитуды
        private const val ENERGY_FACTOR = 1.5 // порог высокой энергии

        private const val MIN_ANALYZABLE_CYCLE_LENGTH =
            10 // минимально допустимый размер цикла для анализа
        private const val MAX_CYCLE_MERGE_DIFF =
            2 // допустимая разница в индексах для объединения циклов
        private const val MEAN_AVERAGE_ENERGY =
            0.008 // опорный уровень максимальной энергии при нормализации
        private const val CALCULATE_ROUNDS = 5
        private const val REMOVING_PERCENTAGE = 50
        /**
         * Threshold in units of the filtered baseline: segments averaging below it count as DEEP.
         */
        private const val DEEP_SLEEP_ENERGY = 1.5142

        /**
         * Segments at or above this relative value become AWAKE, whichever sensor is in use.
         */
        private const val MAX_ENERGY_TO_CONSIDERED_AS_ALARM_MIC = 5.0
    }

    /**
     * Объединение последовательных фаз одного типа в одну.
     * Коэффициент фазы считается, как среднее взвешенное по длине фаз
     *
     * @param cycles - список обнаруженных фаз
     */
    private fun mergeSameTypePhases(cycles: MutableList<PhaseSegment>?) {
        // Works in place. Merged value is length-weighted, e.g. 1.0 over 10 points plus 2.0 over 5
        // gives 1.33 over 15.
        if (cycles.isNullOrEmpty())
            return

        val iterator = cycles.iterator()
        var prevPhase: PhaseSegment? = null
        var currentPhase: PhaseSegment?
        while (iterator.hasNext()) {
            if (prevPhase == null) {
                prevPhase = iterator.next()
            } else {
                currentPhase = iterator.next()
                if (currentPhase.type == prevPhase.type) {
                    iterator.remove()
                    prevPhase.value =
                        (prevPhase.value * prevPhase.length + currentPhase.value * currentPhase.length) / (prevPhase.length + currentPhase.length)
                    prevPhase.end = currentPhase.end
                } else {
                    prevPhase = currentPhase
                }
            }
        }
    }

    /**
     * Добавление начальной фазы пробуждения, если первая фаза не AWAKE
     *
     * @param cycles - список обнаруженных фаз
     */
    private fun prependAwakePhase(cycles: MutableList<PhaseSegment>?) {
        if (cycles.isNullOrEmpty().not()) {

            val firstCycle = cycles!!.first()

            if (firstCycle.type != PhaseType.AWAKE) {

                // сдвигаем начало первой фазы и добавляем перед ней фазу пробуждения единичной длины
                firstCycle.start = 1

                cycles.add(0, PhaseSegment().also {
                    it.start = 0
                    it.end = 1
                    it.type = PhaseType.AWAKE
                })
            }
        }
    }

    /**
     * Добавление фазы пробуждения в конец, если последняя фаза не AWAKE
     *
     * @param cycles - список обнаруженных фаз
     */
    private fun appendAwakePhase(cycles: MutableList<PhaseSegment>?) {
        if (cycles.isNullOrEmpty().not()) {

            val lastCycle = cycles!!.last()

            if (lastCycle.type != PhaseType.AWAKE) {

                // последний отрезок последней фазы помечаем как AWAKE
                cycles.add(PhaseSegment().also {
                    // The final point is split off as AWAKE and the previous last segment shrinks
                    // by one.
                    it.start = lastCycle.end - 1
                    it.end = lastCycle.end
                    it.type = PhaseType.AWAKE
                })
                lastCycle.end = lastCycle.end - 1
            }
        }
    }

    /**
     * Расчет среднего значения ряда с итеративным удалением выбросов.
     * Нулевые значения исключаются из расчета и учитываются в итоговом среднем как нули
     *
     * @param points        - исходный массив величин
     * @param numberOfSteps - количество итераций очистки
     * @param removeVal     - % от среднего, на который значение может его превышать, не считаясь выбросом
     * @return среднее значение после очистки от выбросов
     */
    private fun calculateFilteredValue(
        points: DoubleArray,
        numberOfSteps: Int,
        removeVal: Int
    ): Double {
        val list: LinkedList<Double> =
            LinkedList<Double>()
        for (point in points) list.add(point)

        var blankValuesCount = 0

        // считаем пустые значения за ноль
        val iterator: MutableIterator<Double> =
            list.iterator()
        while (iterator.hasNext()) {
            val point: Double = iterator.next()
            // MIN_VALUE is the smallest positive double, so zero and negative values both count as
            // blank.
            if (point < java.lang.Double.MIN_VALUE) {
                iterator.remove()
                blankValuesCount++
            }
        }
        var average = 0.0
        // Inclusive range: numberOfSteps trimming passes plus one final pass, so six passes for 5.
        for (i in 0..numberOfSteps) {
            average = list.average()

            if (i == numberOfSteps) {
                // на последнем шаге учитываем пустые значения как нули
                val size = list.size
                // Blanks only dilute the result, e.g. 8 values averaging 0.005 plus 2 blanks give
                // 0.004.
                average = average * size / (size + blankValuesCount)
            } else if (removeVal in 1..99) {
                // удаляем значения, превышающие среднее больше чем на removeVal %
                val max: Double = average * (removeVal) / 100.0
                val iterator: MutableIterator<Double> =
                    list.iterator()
                while (iterator.hasNext()) {
                    val point: Double = iterator.next()
                    if (point - average > max) iterator.remove()
                }
            }
        }
        return average
    }

    /**
     * Поиск фаз в записи сна на основании коэффициента фазы и минимальной длины фазы для анализа
     *
     * @param points - список точек с указанием коэффициентов фазы
     * @param addFakeAwakeAtTheEnd - true, если требуется добавить пробуждение в конце
     * @return список фаз в переданной записи сна
     */
    private fun analyzePoints(points: List<SleepPoint>, addFakeAwakeAtTheEnd: Boolean): MutableList<PhaseSegment>? {
        // если точек нет, то анализировать нечего
        if (points.isEmpty())
            return null

        // Start time is used only for the duration log line.
        val start = timeProvider.currentTimeMillis()

        // Сохраняем список максимальных значений для каждой минуты записи сна
        val timeSeries: DoubleArray = this.extractMaxData(points)

        // нормализуем, чтобы скорректировать уровень сенсора в общем
        normalize(timeSeries)

        // получаем базовый уровень, очищенный от выбросов
        val factor: Double = this.calculateFilteredValue(timeSeries, CALCULATE_ROUNDS, REMOVING_PERCENTAGE)
        val timeSeriesMinutes = timeSeries.size

        var tmpPhase = PhaseSegment()
        var prevPhase: PhaseSegment? = null
        var prevPrevPhase: PhaseSegment? = null
        val phases: LinkedList<PhaseSegment> = LinkedList<PhaseSegment>()
        val interimList: LinkedList<Double> = LinkedList<Double>()
        var lastPeak: Int = 0

        // разбиваем запись на отдельные сегменты (фазы)
        for (i in 0 until timeSeriesMinutes) {

            // значение относительно базового уровня
            val relativePointValue: Double = timeSeries[i] / factor
            interimList.add(relativePointValue)
            // A segment is cut at a point at least 1.5 times the baseline, but only after it holds
            // 10 points.
            var isEnergyHighAndCycleLongEnough: Boolean = relativePointValue >= ENERGY_FACTOR && interimList.size >= MIN_ANALYZABLE_CYCLE_LENGTH
            var localAverage: Double = 0.0
            tmpPhase.end = i
            var tmpType: PhaseType? = UNKNOWN

            // при высокой энергии в коротком цикле заранее определяем тип фазы
            if (relativePointValue >= ENERGY_FACTOR && !isEnergyHighAndCycleLongEnough) {
                localAverage = interimList.average()
                tmpPhase.value = localAverage

                tmpType = resolvePhaseType(tmpPhase, prevPhase)
                // для пробуждения достаточно более короткого цикла
                if (tmpType == AWAKE) {
                    // An early AWAKE reading lets the cut happen after only 4 points.
                    isEnergyHighAndCycleLongEnough = interimList.size >= 4
                }
            }

            // условие завершения фазы и валидности длины фазы
            val endOfCycle: Boolean = i == timeSeries.size - 1 || isEnergyHighAndCycleLongEnough

            // условие объединения двух соседних фаз
            val mergeTwoLastCyclesBecauseTheyAreToolySmall: Boolean =
                i - lastPeak <= MAX_CYCLE_MERGE_DIFF && relativePointValue >= ENERGY_FACTOR && phases.isNotEmpty()
                        && prevPhase != null && prevPhase.type !== AWAKE && tmpType !== AWAKE

            // при завершении фазы указываем коэффициент фазы как среднее и добавляем ее в список
            if (endOfCycle && interimList.isNotEmpty()) {
                // Zero marks the average as not yet computed in this iteration.
                if (localAverage == 0.0)
                  localAverage = interimList.average()
                tmpPhase.value = localAverage
                if (tmpType != null && tmpType !== UNKNOWN) {
                    // если фаза была определена на основании проверки дополнительного условия, то оставляем ее
                    tmpPhase.type = tmpType
                } else {
                    tmpPhase.type = resolvePhaseType(tmpPhase, prevPhase)
                }

                phases.add(tmpPhase)

                prevPrevPhase = prevPhase
                prevPhase = tmpPhase
            }

            // создаем следующую фазу, если достигли ее конца
            if (isEnergyHighAndCycleLongEnough) {
                // The new segment starts at the peak index and keeps the peak as its first value,
                // so neighbouring segments share that minute.
                tmpPhase = PhaseSegment().also {
                    it.start = i
                    it.end = i
                }
                interimList.clear()
                interimList.add(relativePointValue)
            }

            // объединяем две соседние фазы, если пики идут слишком близко
            if (mergeTwoLastCyclesBecauseTheyAreToolySmall && interimList.isNotEmpty() && prevPhase != null) {
                // обновляем информацию про последнюю фазу (длина и нормализованный коэффициент)
                prevPhase.apply {
                    // Length-weighted, e.g. value 1.0 over 10 plus interim average 2.0 over 3
                    // gives about 1.23.
                    value = (value * length + interimList.average() * interimList.size) / (length + interimList.size)
                    end = i
                }

                // обновляем последнюю точку в промежуточной фазе
                tmpPhase.start = i
                if (interimList.isNotEmpty()) {
                    val lastElement = interimList.last()
                    interimList.clear()
                    interimList.add(lastElement)
                }

                // переопределяем тип объединенной фазы
                prevPhase.type = resolvePhaseType(prevPhase, prevPrevPhase)
            }
            // lastPeak is updated after the merge check so the check compares against the previous
            // peak.
            if (relativePointValue >= ENERGY_FACTOR) lastPeak = i
        }

        // добавляем начальную фазу пробуждения, чтобы корректнее выделять сегменты на таймлайне
        prependAwakePhase(phases)

        mergeSameTypePhases(phases)

        // искусственно добавляем фазу пробуждения в конце записи
        if (addFakeAwakeAtTheEnd) {
            // Done after merging, so the one-point AWAKE tail is kept separate.
            appendAwakePhase(phases)
        }

        logPhases(phases)

        L.d("points analyzed [%dms]", timeProvider.currentTimeMillis() - start)
        return phases

    }

    private fun extractMaxData(points: List<SleepPoint>): DoubleArray {
        return DoubleArray(points.size).apply {
            for (i in points.indices) {
                this[i] = points[i].maxData
            }
        }
    }

    /**
     * Логгирование разбивки сессии на фазы
     *
     * @param phaseSegments - список обнаруженных фаз
     */
    private fun logPhases(phaseSegments: List<PhaseSegment>) {
        for (phaseSegment in phaseSegments) L.d(
            phaseSegment.type?.getName().toString() + " [" + phaseSegment.start + "-" + phaseSegment.end + "]"
        )
    }

    /**
     * Анализ точек, когда пользователь просыпается.
     *
     * @return коэффициент фазы для последнего отрезка, 0.0 если точек нет
     */
    override fun calculateWakeUpTimeCoef(points: List<SleepPoint>): Double {
        val phases: MutableList<PhaseSegment>? = analyzePoints(points, false)
        val currentPhase: PhaseSegment?
        return if (phases != null) {
            currentPhase = phases.last()
            // A final segment shorter than 10 points is judged with the segment before it.
            if (currentPhase.length < MIN_ANALYZABLE_CYCLE_LENGTH && phases.size > 1) {
                // если последний отрезок слишком маленький, то используем данные из прошлого цикла
                calculatePhaseCoef(currentPhase, phases[phases.lastIndex - 1])
            } else {
                calculatePhaseCoef(currentPhase, currentPhase)
            }
        } else 0.0
    }

    /**
     * Определения коэффициента фазы сна пользователя при достижения нужного времени пробуждения
     */
    private fun calculatePhaseCoef(lastCycle: PhaseSegment, prevCycle: PhaseSegment): Double {
        var phaseCoef: Double
        // AWAKE, UNKNOWN or null type returns 0.0 with no random shift.
        when (lastCycle.type) {
            DEEP -> phaseCoef = 0.9
            LITE -> when (prevCycle.type) {
                DEEP -> phaseCoef = 0.2
                AWAKE -> phaseCoef = 0.7
                else ->
                    phaseCoef = 0.15
            }
            else -> return 0.0
        }

        // случайное отклонение коэффициента в пределах 10%
        val random = Random()
        val increase = random.nextBoolean()
        // hazard ranges from 0 to 0.0999 of phaseCoef, e.g. up to about 0.09 for 0.9.
        val hazard: Double = random.nextInt(1000).toDouble() * phaseCoef / 10000
        phaseCoef = if (increase) phaseCoef + hazard else phaseCoef - hazard
        return if (phaseCoef < 0) 0.0 else phaseCoef
    }

    /**
     * Определяем тип фазы по контексту анализа прошлых фаз
     */
    private fun resolvePhaseType(tmpPhase: PhaseSegment, prevPhase: PhaseSegment?): PhaseType {
        var tmpRelVal = tmpPhase.value

        // корректируем значение длинной фазы с учетом предыдущей фазы
        if (prevPhase != null && prevPhase.type !== LITE && prevPhase.value > 0
            && tmpRelVal < DEEP_SLEEP_ENERGY && tmpPhase.length > MIN_ANALYZABLE_CYCLE_LENGTH) {
            val ratio = tmpPhase.value / prevPhase.value
            if (ratio > 1) {
                // ratio is above 1 here, so sqrt(ratio) exceeds 1 and the factor ends up in
                // 1..1.3; ratio 1.21 gives 1.1.
                val corrector = max(min(sqrt(ratio), 1.3), 0.85)
                tmpRelVal *= corrector
            }
        }
        return if (tmpRelVal < DEEP_SLEEP_ENERGY) {
            // если текущее значение больше, чем у прошлой фазы LITE, то продолжаем считать фазу LITE
            if (prevPhase != null && tmpRelVal > prevPhase.value && prevPhase.type == LITE) LITE else DEEP
        } else if (tmpRelVal < MAX_ENERGY_TO_CONSIDERED_AS_ALARM_MIC) LITE else AWAKE
    }

    /**
     * Нормализация данных для возможности сравнения результатов
     */
    private fun normalize(array: DoubleArray) {
        // масштабируем значения в зависимости от максимальной амплитуды
        val maxNormalizationFactor: Double = (MEAN_AVERAGE_ENERGY - (array.maxOrNull() ?: 0.0) + MEAN_AVERAGE_ENERGY) / MEAN_AVERAGE_ENERGY / 4.0 + 1
        val min: Double = max(min(maxNormalizationFactor, 1.5), 1.0) // if the factor is much lower/bigger, let's try to fix it in some safe range
        for (i in array.indices) {
            array[i] *= min
        }

        // сдвигаем все величины так, чтобы максимум стал равен MEAN_AVERAGE_ENERGY
        val topScalar: Double = MEAN_AVERAGE_ENERGY - (array.maxOrNull() ?: 0.0)
        for (i in array.indices) {
            array[i] += topScalar

        }
    }

    /**
     * Вычисляет границы типов сна в зависимости от активности:
     * DEEP - глубокий сон
     * LITE - поверхностный
     * AWAKE - пробуждение
     *
     * @param cycles - сохраненный список
     */
    private fun assignCycleTypes(cycles: List<SleepCycle>): List<SleepCycle> {
        // Zero-height cycles are left out of the statistics and later get UNKNOWN.
        val normalHours = cycles.map { it.height }.filter { it > 0 }
        val minY = normalHours.minOrNull() ?: 0.0
        var maxY = normalHours.maxOrNull() ?: 0.0
        val average = normalHours.average()

        val sortedHours = normalHours.sorted()
        // For 4 heights the median averages indices 1 and 2; for 5 both indices are 2.
        val fromIndex = (sortedHours.size - 1) / 2
        val toIndex = sortedHours.size / 2
        val median = if (sortedHours.isEmpty()) 0.0 else (sortedHours[fromIndex] + sortedHours[toIndex]) / 2

        // поправка на выброс редких максимальных значений при небольшом колличестве точек
        if (average * 1.8 < maxY) maxY = average * 1.8
        val partialHeight = maxY / 100

        val addingVisibleOffset = 20 * partialHeight
        for (cycle in cycles) {
            // Types come from the uncapped height, before the cap below is applied.
            if (cycle.height == 0.0) {
                cycle.type = UNKNOWN
            } else if (cycle.height <= median) {
                cycle.type = DEEP
            } else if (cycle.height <= average + addingVisibleOffset) {
                cycle.type = LITE
            } else {
                cycle.type = AWAKE
            }

            // ограничиваем высоту цикла максимумом
            if (maxY <= cycle.height) {
                cycle.height = maxY
            }

            // поднимаем высоту каждого цикла на 10% от максимальной
            cycle.height += 10 * partialHeight
        }
        return cycles
    }


    /**
     * Разбивка сессии на циклы
     * Анализируем изначальные значения максимальных точек, без нормализации
     *
     * @param sleepPoints
     * @param minutesCount - количество минут, на которое достраиваются данные
     */
    override fun analyzeSleeping(sleepPoints: List<SleepPoint>, minutesCount: Int): List<SleepCycle>? {
        if (sleepPoints.size < 2) {
            return null
        }

        // Synthetic points go into this copy, never into the caller's list.
        val workingSet = sleepPoints.toMutableList()

        // собираем данные для подгонки значений
        var amountOfPoint = 10
        if (workingSet.size < amountOfPoint) {
            amountOfPoint = workingSet.size
        }
        val sleepId = workingSet[0].sleepId
        var averageEnergy = workingSet.run {
            subList(size - amountOfPoint, size).map{ it.maxData }
        }.average()

        // достраиваем данные на minutesCount минут вперед как продолжение записи
        val random = Random()

        var start: Long
        for (minute in 1..minutesCount) {
            val lastItem = workingSet.last()
            // E.g. averageEnergy 0.3 gives calcEnergy 71, so the step adds under 0.71 and the
            // result is capped at 1.0.
            val calcEnergy = (100 - averageEnergy * 100 + 1).let {
                return@let if (it < 0) 0.0 else it
            }
            averageEnergy = (averageEnergy + random.nextInt(10000) % calcEnergy / 100.0).let {
                return@let if (it > 1.0) 1.0 else it
            }
            start = lastItem.endTime
            val entityPoint = SleepPoint().also {
                it.maxData = averageEnergy
                it.sleepId = sleepId
                it.startTime = start
                // Each synthetic point is one minute long and starts where the previous point
                // ends.
                it.endTime = start + 1 * 60 * 1000L
            }
            workingSet.add(entityPoint)
        }

        // для промежутков между точками создаем точки с нулевыми значениями
        lastIndex = 0
        // The first point is kept as is. In mapIndexed the index refers to the list without it, so
        // workingSet[index] is the preceding point.
        val newSet = (listOf(workingSet[0]) + workingSet.filterIndexed { index, _ ->
            index > 0
        }.mapIndexed { index, point ->
            val prevPoint = workingSet[index]
            (point.startTime - prevPoint.endTime > 1000).let {
                return@mapIndexed if (it.not()) {
                    // промежутка нет - без создания дополнительных точек
                    listOf(point)
                } else {
                    // создаем по точке на каждую минуту промежутка
                    val gap = (point.startTime - prevPoint.endTime) / (1000L * 60)
                    val gapPart = ((0 until gap).map { minuteIndex ->
                        val start: Long = prevPoint.endTime + minuteIndex * 1000 * 60
                        val newPoint = SleepPoint()
                        newPoint.sleepId = point.sleepId
                        newPoint.maxData = 0.0
                        newPoint.startTime = start
                        newPoint.endTime = start + 1000L * 60
                        newPoint
                    })

                    return@mapIndexed gapPart + point
                }
            }
        }.flatten()).toMutableList()

        // объединяем точки в циклы по 5 точек
        var counter = 0
        val tempList = mutableListOf<SleepPoint>()

        return mutableListOf<SleepCycle>().apply {
            newSet.forEach { point ->
                counter++

                if (counter % 5 == 0) {
                    tempList.add(point)
                    // createCycle keeps no reference to tempList, so it can be cleared afterwards.
                    add(createCycle(tempList, newSet, counter - 1))
                    tempList.clear()
                } else {
                    tempList.add(point)

                    // оставшиеся в конце точки тоже объединяем в цикл
                    if (counter - 1 == newSet.lastIndex) {
                        add(createCycle(tempList, newSet, counter - 1))
                        tempList.clear()
                    }
                }
            }
        }.let {
            return assignCycleTypes(it)
        }
    }

    private var lastIndex = 0

    /**
     * Создание единичного цикла сна по последовательности точек
     *
     * @param points
     * @param timeSeries
     * @param index - индекс последней точки цикла в timeSeries
     * @return созданный цикл сна
     */
    private fun createCycle(points: List<SleepPoint>, timeSeries: List<SleepPoint>, index: Int): SleepCycle {
        // points is never empty here, because it always holds at least the current point.
        val sleepId = points.first().sleepId
        var height = 0.0
        var hasNonZeroPoints = false
        val totalItems = points.run {
            var sum = 0.0
            forEach { sum += it.maxData }
            sum
        } / points.size

        // вычисляем границы отклонений: среднее плюс-минус два отклонения
        val variance = (points.run {
            var sumOfSquaredDeviations = 0.0
            forEach { item ->
                sumOfSquaredDeviations += (item.maxData - totalItems).pow(2.0)
            }
            sumOfSquaredDeviations
        } + points.run {
            var sumOfSquaredDeviations = 0.0
            forEach { item ->
                sumOfSquaredDeviations += (item.maxData - totalItems).pow(2.0)
            }
            sumOfSquaredDeviations
        }) / (2 * points.size)
        val lowerBound = totalItems - 2 * sqrt(variance)
        val upperBound = totalItems + 2 * sqrt(variance)

        points.forEach { point ->
            // пока начальные значения укладываются в границы, высотой считаем среднее,
            // дальше берем максимальное значение
            if (hasNonZeroPoints.not() && point.maxData in lowerBound..upperBound) {
                height = totalItems
            } else {
                if (point.maxData > height) {
                    height = point.maxData
                }
                hasNonZeroPoints = true
            }
        }
        return SleepCycle().apply {
            this.sleepId = sleepId
            // startTime must be read before lastIndex moves. Each cycle then starts at the
            // previous cycle's last point.
            this.startTime = timeSeries[lastIndex].startTime
            this.endTime = timeSeries[index].startTime
            lastIndex = index
            this.height = height
        }
    }

    /**
     * Представляет собой фазу сна с определенными границами и коэффицентом сна
     */
    private class PhaseSegment {

        var type: PhaseType? = null
        var start: Int = 0
        var end: Int = 0
        var value: Double = 0.toDouble()

        /**
         * Длина фазы сна в точках
         */
        val length: Int
            get() = end - start
    }
}
