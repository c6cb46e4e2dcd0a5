package androidx.lifecycle.viewmodel.savedstate;

public final class R {

    private R() {
    }

    // 存放该模块声明的控件 ID
    public static final class id {
        private id() {
            // 禁止外部实例化
        }

        public static final int view_tree_saved_state_registry_owner = 0x7f091154;
        public static final int view_tree_view_model_store_owner = 0x7f091155;
    }

}
