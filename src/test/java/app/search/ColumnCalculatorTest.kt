package app.search

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Columns of the home tiles: 72dp tiles with 8dp margins in a grid padded by 16dp. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class ColumnCalculatorTest {
    @After
    fun tearDown() = host.endApp()

    @Test
    fun aNarrowScreenTakesWholeTilesOnlyAndAWideOneAtMostFive() {
        val calculator = GlobalContext.get().get<ColumnCalculator>()
        assertEquals(3, calculator.calculateColumns(320))
        assertEquals(5, calculator.calculateColumns(1200))
    }
}
