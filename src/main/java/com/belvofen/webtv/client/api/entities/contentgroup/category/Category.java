package com.belvofen.webtv.client.api.entities.contentgroup.category;

import com.belvofen.webtv.client.api.entities.contentgroup.ContentGroup;

/**
 * Gson-mapped category of channels or titles. Everything it has comes from ContentGroup.
 */
public class Category extends ContentGroup {
}
