package britenex.buddha.constant;

/**
 * 常量
 *
 */

public interface EventBusConstant {
    //获得图片回调====关于上传头像
    int code29 = 29;
    //设置昵称回调====关于上传头像
    int code30 = 30;
    //关于个人信息
    int code31 = 31;
    //选择佛像
    int code32 = 32;
    //选择祖堂
    int code33 = 33;
    //修改佛像释放
    int code34 = 34;
    //获得图片回调====分享
    int code35 = 35;
    //消息列表信息接收
    int code36 = 36;
    //共修新事件
    int code37 = 37;
    //关闭状态栏颜色
    int code38 = 38;
    //热词
    int code39 = 39;
    //聊天数据刷新
    int code40 = 40;
    //请佛页
    int code41 = 41;
    //修改群组名字
    int code42 = 42;
    //群组删除群组通信维护
    int code43 = 43;
    //设置群组头像
    int code44 = 44;
    //班级管理设置身份使用的是这个联系人数据
    int code45 = 45;
    //聊天键盘高度
    int code46 = 46;
    //聊天键盘高度
    int code47 = 47;
    //聊天界面显示
    int code48 = 48;
    //本地推送-签到-弹窗
    int code49 = 49;
    //共修抵达目标，收到贺信或者贺信回复
    int code50 = 50;
    //通讯录 字母栏隐藏
    int code51 = 51;
    //通讯录 需要定位的字母
    int code52 = 52;
    /**
     * code53 and code54 have no comments; their values continue the 29 to 52 run. The names
     * code101 and code102 exist both here and in Constant. A class implementing both interfaces
     * must qualify them, because a bare code101 is ambiguous and does not compile.
     */
    int code53 = 53;
    int code54 = 54;
    //通讯录 创建听唤单
    int code1p = 1;
    //释放群管理的界面
    int code55 = 55;
    //获取听唤音频状态
    int code56 = 56;
    //暂停听唤音频
    int code57 = 57;
    //播放听唤音频
    int code58 = 58;
    //播放隐藏的弹窗
    int code59 = 59;
    //关闭隐藏的弹窗
    int code61 = 61;
    //同意非wifi播放
    int code62 = 62;
    //添加音频到听唤单
    int code63 = 63;
    //拿到播放状态 crush
    int code64 = 64;
    //创建听唤单失败
    int code65 = 65;
    //没有听唤单
    int code66 = 66;
    //圈子悬停提醒更新图文布局
    int code67 = 67;
    //圈子悬停提醒更新图片布局
    int code68 = 68;
    //删除动态更新数据集
    int code69 = 69;
    //动态点赞更新数据集
    int code70 = 70;
    //动态评论回复更新数据集
    int code71 = 71;
    //动态分享的id
    int code72 = 72;
    //关闭发布按钮诱导弹窗
    int code73 = 73;
    //共修中心 记录修习历程
    int code74 = 74;
    //共修中心 发起共修
    int code75 = 75;
    //共修中心 建立团队
    int code76 = 76;
    //共修中心 关闭活动中心
    int code77 = 77;
    //界面删除这个动态
    int code78 = 78;
    //关闭话题推荐
    int code79 = 79;
    //话题切换
    int code80 = 80;
    //发心更新状态
    int code81 = 81;
    //动态发布走马灯
    int code82 = 82;
    //拨打粮草电话
    int code83 = 83;
    //圈子页面 用户显示动态
    int code84 = 84;
    //禅茶新建分组
    int code85 = 85;
    //禅茶分组切换
    int code86 = 86;
    //注册
    int code87 = 87;
    //注销
    int code88 = 88;
    //商城切换选择佛堂按钮
    int code89 = 89;
    //商城添加商品成功释放
    int code90 = 90;
    //添加收货地址
    int code91 = 91;
    //支付回调
    int code92 = 92;
    //刷新收货地址
    int code93 = 93;
    //关闭划转的弹窗
    int code94 = 94;
    //点灯跳转点灯弹窗
    int code95 = 95;
    //购物车跳转点灯弹窗
    int code96 = 96;
    //购物车跳转点灯弹窗刷新订单
    int code97 = 97;
    //释放佛堂信息
    int code98 = 98;
    //刷新佛堂信息
    int code99 = 99;
    //刷新个人信息
    int code100c = 100;
    //自动点亮
    int code101 = 101;
    //刷新购物车数量
    int code102 = 102;
    //关闭购物的弹窗
    int code103 = 103;
    //主题切换后刷新几个主页
    int code104 = 104;
    //获取赞助，刷新赞助
    int code105 = 105;
    //赞助弹窗
    int code106 = 106;
    //关闭地址选择弹窗
    int code107 = 107;
    //关闭赞助
    int code108 = 108;
    //甘露普度
    int code109 = 109;
    //结束界面
    int code110 = 110;
    //关闭赞助弹窗
    int code111 = 111;
    //跳转赞助
    int code112 = 112;
    //佛堂主页刷新当前佛堂
    int code113 = 113;
    /**
     * code114 has no comment. Event codes are plain ints, so a receiver that matches on the value
     * cannot tell which name the sender used.
     */
    int code114 = 114;
    //刷新个人信息修改后跳转
    int code115 = 115;
    //开启提交按钮弹窗
    int code116 = 116;
    //创建后关闭弹窗
    int code117 = 117;
    //全屏播放
    int code180 = 180;
    //圈子和共修不同的听唤界面
    int code181 = 181;
    //从消息跳转到圈子
    int code182 = 182;
    //从消息进入圈子界面是确认加入信息
    int code183 = 183;
    //通知播放音乐，从动态进行跳转
    int code184 = 184;
    //关闭圈子的弹窗
    int code185 = 185;
    //通知刷新圈子的标题信息
    int code186 = 186;
    //示范圈子的申请加入数字刷新
    int code187 = 187;
    //圈子加入成功后刷入信息
    int code188 = 188;
    //释放主题
    int code189 = 189;
    //外面的人要来破坏圈子订阅逻辑了
    int code190 = 190;
    //微信支付成功回调，通知支付成功
    int code191 = 191;
    //创建后关闭弹窗
    int code200c = 200;
    //创建祖堂成功
    int code201c = 201;
    //创建殿堂成功
    int code202c = 202;
    //更新推荐/搜索
    int code203c = 203;
    //关闭共修首页数据中的三条助手
    int code3i = 3;
    //关闭shareBottom选择器
    int code204e = 204;
    //创建班级
    int code209 = 209;
    //点击这个TAG看更多
    int code210 = 210;
    //对模式进行重新设置，点击课程标签可以筛选数据
    int code211 = 211;
    //启动动画监听
    int code212 = 212;
    //解除绑定，去设置手机号
    int code213 = 213;
    //保存佛号
    int code214 = 214;
    //拍摄图片
    int code215 = 215;
    //创建佛堂/编辑佛堂 的图片返回
    int code216 = 216;
    //创建佛堂成功
    int code217 = 217;
    //编辑佛堂 删除佛堂成功
    int code218 = 218;
    //修改佛堂，切换小佛堂
    int code220 = 220;
    //自动点亮
    int code221 = 221;
    //美颜滤镜
    int code222 = 222;
    //自动稍等
    int code223 = 223;
    //自动判断时间
    int code224 = 224;
    //关闭删除弹窗
    int code225 = 225;
    //创建商品刷新标签
    int code230 = 230;
    //修改商品详情
    int code231 = 231;
    //购物车数据刷新（修改数量/取消选中/新增佛创）
    int code232 = 232;
    /**
     * Same value as code232. A subscriber testing for 232 reacts to both, and the two cannot be
     * told apart at run time. Putting both in one switch is a duplicate case label.
     */
    int code232b = 232;
    //添加购物车后释放掉选佛弹窗
    int code240 = 240;
    //购物车跳转掉选佛 设置佛堂类型 编号
    int code241 = 241;
    //拍摄音频
    int code233 = 233;
    //录音功能 音频时间
    int code234 = 234;
    //商城选择佛像图片
    int code260 = 260;
    //编辑佛像刷新佛像名称
    int code2l = 2;
    //创建佛像成功
    int code261 = 261;
    //编辑佛像成功
    int code262 = 262;
    //捻珠建立成功回调
    int code263 = 263;
    //捻珠编辑成功回调
    int code264 = 264;
    //捻珠刷新标签
    int code265 = 265;
    //进入共修修改祖堂
    int code266 = 266;
    //切换备选祖堂
    int code267 = 267;
    //未登陆落地页面，点击的是爱拜佛回调
    int code268 = 268;
    //传送CMKey至本人价值动态，处理后请验证码
    int code269 = 269;
    //备注
    int code270 = 270;
    //评论点赞成功
    int code271 = 271;
    //聊天界面如果有就将这边学修会说的换成同心人
    int code272 = 272;
    //举报
    int code273 = 273;
    //购物车跳转材料详情修改规格
    int code274 = 274;
    //共修抵达目标拿到大殿和springAdapter
    int code275 = 275;
    //la显示怪兽
    int code276 = 276;
    //程琪念珠移动
    int code277 = 277;
    //录音权限回调
    int code278 = 278;
    //选择拜佛方式
    int code279 = 279;
    //圈子暂时列表数据集设置
    int code280 = 280;
    //在圈子确认列表中删除数据
    int code281 = 281;
    //刷新历史记录
    int code282 = 282;
    //note 说明音乐暂停
    int code283 = 283;
    //点灯刷新我的信息
    int code284 = 284;
    //在圈子点灯成功物料变化
    int code285 = 285;
    //计时时间改变，重新设置倒计时
    int code286 = 286;
    //分享朋友圈成功回调
    int code287 = 287;
    //购物车计时内加一个物料
    int code288 = 288;
    //一键回向完成回调
    int code300b = 300;
    //右边机器人头像变化
    int code301b = 301;
    //点击拉起声浪结束
    int code302b = 302;
    //点击拉起声浪启动
    int code303b = 303;
    //点击圈子发起接龙
    int code304b = 304;
    //撒莲速度变化了
    int code305 = 305;
    //圈子功德回向成功
    int code306 = 306;
    //圈子悬浮球
    int code307 = 307;
    //圈子功德没有回向
    int code308 = 308;
    //念珠乐器风格变化
    int code309 = 309;
    //显示悬浮球细节
    int code310 = 310;
    //佛身变化
    int code311 = 311;
    //随机增加声浪
    int code312 = 312;
    //增加声浪
    int code313 = 313;
    //添加图片圈子点灯成功凸起
    int code314 = 314;
    //设置我的私有物料
    int code315 = 315;
    //拜佛时间登上排行
    int code316 = 316;
    //添加图片圈子点灯成功凸起
    int code319 = 319;
    //删除用户头像成功
    int code320 = 320;
    //刷新评论id
    int code321 = 321;
    //消息界面置顶数据重设
    int code322 = 322;
    //消息界面数据刷新
    int code323 = 323;
    //刷新动态界面
    int code324 = 324;
    //点击铁钟
    int code325 = 325;
    //动态界面圈子迷你头发生变化
    int code4f = 4;
    //界面ui重设（大部分的change color)
    int code326 = 326;
    //隐藏圈子邀请
    int code327 = 327;
    //询问佛号(跳转到聊天)
    int code328 = 328;
    //notice红点显示
    int code329 = 329;
    //删除佛花界面
    int code330 = 330;
    //点击送花后刷新数据
    int code331 = 331;
    //数字增加动画
    int code332 = 332;
    //按钮数字消失
    int code334 = 334;
    //填写个人答案成功
    int code333 = 333;
    //按钮数字消失
    int code335 = 335;
    //填写问题答案成功（从哪传过去，就在哪接受）
    int code336 = 336;
    //圈子 订阅 关注 个数刷新
    int code337 = 337;
    //清楚文件和看电影的
    int code338 = 338;
    //电影或者文档将折叠状态更改了
    int code339 = 339;
    //圈子中创建动态
    int code340 = 340;
    //活动结束
    int code341 = 341;
    //删除历史记录
    int code342 = 342;
    //圈子申请加入是有问题
    int code345 = 345;
    //圈子申请加入列表刷新
    int code346 = 346;
    //圈子申请/加入
    int code347 = 347;
    //通知详情页面跳转到主页的时候，关闭所有activity
    int code348 = 348;
    //切换发布模式
    int code349 = 349;
    //圈子直接弹出提示框
    int code250 = 250;
    //设置音乐信息
    int code351 = 351;
    //设置使用听歌数量
    int code352 = 352;
    //可能的认识
    int code353 = 353;
    //动态的详情再来
    int code354 = 354;
    //多音多字再来
    int code355 = 355;
    //再来投-12个字
    int code356 = 356;
    //圈子可用活动信息刷新
    int code357 = 357;
    //弹出消息撤回/回复选择对话框
    int code358 = 358;
    //弹出消息撤回/转发选择对话框
    int code359 = 359;
    //撤回用户私聊消息
    int code360 = 360;
    //撤回群聊消息
    int code361 = 361;
    //消息转发
    int code362 = 362;
    //消息转发（多选）
    int code363 = 363;
    //刷新消息
    int code364 = 364;
    //更新通信录列表
    int code365 = 365;
    //显示消息转发按钮
    int code366 = 366;
    //类目返回 支持发布圈子主题时，回填背景图和颜色，以及类目
    int code367 = 367;
    //长按圈子事件
    int code368 = 368;
    //圈子编辑数据
    int code369 = 369;
    //炼念到达最高点
    int code5e = 5;
    //圈子刷新完成
    int code6d = 6;
    //动态详情刷新成功
    int code7c = 7;
    //动态点赞成功
    int code8c = 8;
    //TAB刷新成功
    int code10d = 10;
    //小罩子移动
    int code11c = 11;
    //说出脆音
    int code12c = 12;
    //关闭小佛创的听唤弹窗
    int code13c = 13;
    //央求数量变化
    int code14c = 14;
    //拿到按钮的位置开启动画
    int code15c = 15;
    //删除图片成功
    int code16c = 16;
    //计时消失
    int code17c = 17;
    //申请认佛
    int code18c = 18;
    //验证确认验证
    int code19c = 19;
    //刷新消息详情的圈子信息加载进度
    int code20c = 20;
    //es播放型的侧边栏
    int code21c = 21;
    //刷新消息详情
    int code22c = 22;
    //显示回到起始页面
    int code23c = 23;
    //签到磬音
    int code24c = 24;
    //签到我的树屋数量
    int code25c = 25;
    //朗诵声浪
    int code27c = 27;
    //消息中音量调节结果
    int code28c = 28;
}
