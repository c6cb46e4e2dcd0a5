package androidx.lifecycle.ktx;

public final class R {

    private R() {
    }

    // 存放该模块声明的控件 ID
    public static final class id {
        private id() {
            // 禁止外部实例化
        }

        public static final int view_tree_lifecycle_owner = 0x7f091153;
    }

}
