/*
 * Adds an authorization config, built by its default constructor, to the base LinkedIn config.
 */
package com.bridalio.mevo.client.controller.api.model

import com.bridalio.mevo.linkedin.model.LiAuthConfig

class LinkedinConfig(
    var authConfig: LiAuthConfig = LiAuthConfig()
) : LinkedinConfigNoAuth()
