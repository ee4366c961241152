/*
 * Holds one forum type entry: thumbnail, display name and id, empty by default.
 */
package com.ixvera.locallife.ui.Bean

class HotForumImgBean {
    var thumb: String = ""
    var name: String = ""
    var id: String = ""
}
