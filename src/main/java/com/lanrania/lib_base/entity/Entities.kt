package com.lanrania.lib_base.entity

// Response bodies of AppApi; no caller reads their fields yet.
class AdConfigEntity

class AntiCheatPriorityEntity

class DisableEntity

class FeedbackTypeEntity

class FreeCountEntity

class GoodsInfoEntity

class LoginEntity

class SwitchAdEntity
