/*
 * Checks the ApiError constants by reflection and its success predicates in one test. Adding,
 * removing or renumbering a CODE_ constant changes the counts asserted here.
 */
package com.bridalio.mevo.client.controller.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ApiErrorTest {

    @Test
    fun everyErrorCodeIsDistinctAndOnlyOkIsSuccess() {
        // Only public static fields whose names start with CODE_ are read. getInt(null) works
        // because static fields need no instance.
        val codes = ApiError::class.java.fields
            .filter { Modifier.isStatic(it.modifiers) && it.name.startsWith("CODE_") }
            .associate { it.name to it.getInt(null) }
        assertEquals(54, codes.size)
        // Both the count and the uniqueness are pinned: 54 names must map to 54 distinct values,
        // so any shared number shrinks the set and fails.
        assertEquals(codes.size, codes.values.toSet().size)

        val plan = ApiError("camera", "plan", ApiError.CODE_YOUR_PLAN_DOES_NOT_ALLOW_THIS_ACTION, 0)
        assertFalse(plan.isSuccess)
        assertFalse(ApiError.checkOneOf(plan, ApiError.CODE_OK, ApiError.CODE_UNAUTHORIZED))
        assertTrue(ApiError.checkOneOf(plan, ApiError.CODE_YOUR_PLAN_DOES_NOT_ALLOW_THIS_ACTION))
        assertTrue(ApiError("camera", "ok", ApiError.CODE_OK, 0).isSuccess)
        // An error carrying CODE_GO_LIVE_VIA_APP_FIRST is reported by isNoDestinationSelected,
        // here with an empty message.
        assertTrue(ApiError("camera", "", ApiError.CODE_GO_LIVE_VIA_APP_FIRST, 0).isNoDestinationSelected)

        val descriptions = ApiError::class.java.fields.filter { it.name.startsWith("DESC_") }.map { it.get(null) as String? }
        descriptions.forEach { assertNotNull(it) }
        // Counted after toSet, so this asserts seven distinct description texts, not seven DESC_
        // fields.
        assertEquals(7, descriptions.toSet().size)
    }
}
