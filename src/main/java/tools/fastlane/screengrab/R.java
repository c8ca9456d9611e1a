package tools.fastlane.screengrab;

public final class R {
  private R() {}

  public static final class id {
      private id() {}

      public static int view_tree_lifecycle_owner = 2131297348;
  }

  public static final class string {
      private string() {}

      public static int app_name = 2131951648;
  }
}
