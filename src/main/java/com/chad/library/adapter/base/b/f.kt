package com.chad.library.adapter.base.b

object f {
    /**
     * One instance is created per process and returned to every caller of a().
     */
    private var b: com.chad.library.adapter.base.loadmore.a = com.chad.library.adapter.base.loadmore.c()

    @JvmStatic
    fun a(): com.chad.library.adapter.base.loadmore.a {
        return b
    }
}
