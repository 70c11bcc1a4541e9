-- The stub ERP server's schema and made-up data. Dates are relative to the day the server starts.

-- ===== Organisation: branches (companies), departments (stores), users and permissions =====
CREATE TABLE branch (CompanyID INT PRIMARY KEY, CompanyName VARCHAR(50), City VARCHAR(20));
INSERT INTO branch VALUES (1, '东城分公司', '东城'), (2, '西城分公司', '西城');

CREATE TABLE department (DepartmentID INT PRIMARY KEY, DepartmentName VARCHAR(50), BranchID INT);
INSERT INTO department VALUES (11, '东城一店', 1), (12, '东城二店', 1), (21, '西城一店', 2);

CREATE TABLE users (UserID INT PRIMARY KEY, UserName VARCHAR(30), Password VARCHAR(30),
  EmployeeID INT, BranchID INT, DepartmentID INT, CorporationID INT);
INSERT INTO users VALUES
  (1, 'manager', 'm123456', 101, 1, 11, NULL),
  (2, 'courier', 'c123456', 102, 1, 11, NULL),
  (3, 'westlead', 'w123456', 103, 2, 21, 2);

CREATE TABLE permission (PermissionCode VARCHAR(40) PRIMARY KEY, PermissionName VARCHAR(40),
  DisplayName VARCHAR(40), ParentModuleID VARCHAR(40), ApplicationKey VARCHAR(10));
INSERT INTO permission VALUES
  ('DeliveryE3PRead', '配送', '配送管理', 'DeliveryE3P', 'E3P'),
  ('ReportE3PRead', '报表', '数据统计', 'ReportE3P', 'E3P'),
  ('SumRegionSaleRead', '区域销售', '区域销售汇总', 'ReportE3P', 'E3P'),
  ('ProductSaleRead', '商品销售', '商品销售统计', 'ReportE3P', 'E3P'),
  ('DeparmentSaleRead', '门店销售', '门店销售统计', 'ReportE3P', 'E3P'),
  ('TopProductRead', '商品排行', '商品排行', 'ReportE3P', 'E3P'),
  ('CustomerNumberRead', '客户数', '客户数统计', 'ReportE3P', 'E3P'),
  ('CallSumRead', '来电', '来电统计', 'ReportE3P', 'E3P'),
  ('PurchaseOrderE3PRead', '采购单', '采购单查询', 'ReportE3P', 'E3P'),
  ('SumPaymentRead', '支付方式', '支付方式汇总', 'ReportE3P', 'E3P'),
  ('BigWareHouseTransferRead', '大仓调拨', '大仓调拨统计', 'ReportE3P', 'E3P'),
  ('SupplierPurchaseRead', '供应商进货', '供应商进货统计', 'ReportE3P', 'E3P'),
  ('StockDistributionRead', '库存分布', '各店库存分布统计', 'ReportE3P', 'E3P'),
  ('GoodsSaleRead', '商品销售', '商品销售统计', 'ReportE3P', 'E3P'),
  ('SumIntegratedSaleRead', '综合销售', '商品综合销售统计', 'ReportE3P', 'E3P'),
  ('PosE3PRead', '收银', '收银', 'PosE3P', 'POS');

CREATE TABLE user_permission (UserID INT, BranchID INT, PermissionCode VARCHAR(40));
INSERT INTO user_permission SELECT 1, 1, PermissionCode FROM permission;
INSERT INTO user_permission VALUES (2, 1, 'DeliveryE3PRead'),
  (3, 2, 'DeliveryE3PRead'), (3, 2, 'SumPaymentRead'), (3, 2, 'SupplierPurchaseRead');

-- ===== App versions: the newest row is what CheckVersionNew answers =====
CREATE TABLE app_version (ID INT AUTO_INCREMENT PRIMARY KEY, ServerVersion VARCHAR(20),
  FileName VARCHAR(50), UpdateInfo VARCHAR(200), UpdateState INT);
INSERT INTO app_version (ServerVersion, FileName, UpdateInfo, UpdateState)
  VALUES ('1.0.0', 'E3P.apk', '首个版本', 1);

-- ===== Delivery: orders, their items, members =====
CREATE TABLE member (CustomerID INT PRIMARY KEY, Name VARCHAR(20), MemberCode VARCHAR(20),
  MemberCardCode VARCHAR(20), Phone VARCHAR(20), BranchID INT, CustomerMemberGradeID INT,
  CustomerMemberGradeName VARCHAR(20), EarnedPoints DECIMAL(10,2), PrepaidBalance DECIMAL(10,2),
  IsActive BOOLEAN, IsLocked BOOLEAN, CreatedDate TIMESTAMP);
INSERT INTO member VALUES
  (1, '王芳', 'M0001', 'C10001', '13800000001', 1, 2, '金卡', 1200, 300, TRUE, FALSE, DATEADD('DAY', -400, CURRENT_DATE)),
  (2, '王强', 'M0002', 'C10002', '13800000002', 1, 1, '普通卡', 50, 0, TRUE, FALSE, DATEADD('DAY', -90, CURRENT_DATE)),
  (3, '李娜', 'M0003', 'C10003', '13800000003', 1, 1, '普通卡', 0, 0, TRUE, FALSE, DATEADD('DAY', -10, CURRENT_DATE)),
  (4, '王磊', 'M0004', 'C20001', '13900000001', 2, 2, '金卡', 800, 100, TRUE, FALSE, DATEADD('DAY', -200, CURRENT_DATE));

-- OrderDelStatusID holds the status key; DeliveryTime is the expected arrival time.
CREATE TABLE orders (OrderShippingID BIGINT PRIMARY KEY, OrderCode VARCHAR(20), BranchID INT,
  DepartmentID INT, EmployeeID INT, CustomerID INT, OrderDelStatusID VARCHAR(30),
  ReceiverCustomerName VARCHAR(20), ReceiverCustomerPhone VARCHAR(20), AddressDescription VARCHAR(100),
  OrderNote VARCHAR(100), Longitude DOUBLE, Latitude DOUBLE, CreatedDate TIMESTAMP, OrderSubmitTime TIMESTAMP,
  OrderDelStartTime TIMESTAMP, DeliveryTime TIMESTAMP, ActualArrivalTime TIMESTAMP, OrderReceivedTime TIMESTAMP,
  CancelledTime TIMESTAMP, IsConfirmDelivery INT DEFAULT 0, DelayMinutes INT, AmountDue DECIMAL(10,2),
  DiscountAmount DECIMAL(10,2) DEFAULT 0, AmountPaid DECIMAL(10,2), IsOnlinePayment INT DEFAULT 0, Version INT DEFAULT 1);
INSERT INTO orders (OrderShippingID, OrderCode, BranchID, DepartmentID, EmployeeID, CustomerID, OrderDelStatusID,
  ReceiverCustomerName, ReceiverCustomerPhone, AddressDescription, OrderNote, Longitude, Latitude,
  OrderSubmitTime, OrderDelStartTime, DeliveryTime, AmountDue) VALUES
  (1001, 'D20001', 1, 11, NULL, 1, 'NotDelivery', '王芳', '13800000001', '东城区和平路12号', '请送到门口', 116.417, 39.928,
   DATEADD('MINUTE', -30, CURRENT_TIMESTAMP), NULL, DATEADD('MINUTE', 40, CURRENT_TIMESTAMP), 86.50),
  (1002, 'D20002', 1, 11, NULL, NULL, 'NotDelivery', '赵敏', '13700000002', '东城区安定路3号', NULL, 116.405, 39.951,
   DATEADD('MINUTE', -90, CURRENT_TIMESTAMP), NULL, DATEADD('MINUTE', -10, CURRENT_TIMESTAMP), 45.00),
  (1003, 'D20003', 1, 12, NULL, NULL, 'NotDelivery', '钱进', '13700000003', '东城区北新桥5号', NULL, 116.418, 39.940,
   DATEADD('MINUTE', -20, CURRENT_TIMESTAMP), NULL, DATEADD('MINUTE', 50, CURRENT_TIMESTAMP), 32.00),
  (1004, 'D20004', 1, 11, 102, 2, 'DeliveryOnTheWay', '王强', '13800000002', '东城区东四十条8号', '电话联系', 116.434, 39.933,
   DATEADD('MINUTE', -60, CURRENT_TIMESTAMP), DATEADD('MINUTE', -20, CURRENT_TIMESTAMP), DATEADD('MINUTE', 25, CURRENT_TIMESTAMP), 128.00),
  (1005, 'D20005', 1, 11, 102, NULL, 'DeliveryOnTheWay', '孙丽', '13700000005', '东城区南锣鼓巷20号', NULL, NULL, NULL,
   DATEADD('MINUTE', -120, CURRENT_TIMESTAMP), DATEADD('MINUTE', -80, CURRENT_TIMESTAMP), DATEADD('MINUTE', -5, CURRENT_TIMESTAMP), 59.90),
  (1006, 'D20006', 1, 11, 101, NULL, 'DeliveryOnTheWay', '周平', '13700000006', '东城区交道口1号', NULL, 116.410, 39.939,
   DATEADD('MINUTE', -50, CURRENT_TIMESTAMP), DATEADD('MINUTE', -10, CURRENT_TIMESTAMP), DATEADD('MINUTE', 30, CURRENT_TIMESTAMP), 20.00);
INSERT INTO orders (OrderShippingID, OrderCode, BranchID, DepartmentID, EmployeeID, CustomerID, OrderDelStatusID,
  ReceiverCustomerName, ReceiverCustomerPhone, AddressDescription, Longitude, Latitude, OrderSubmitTime,
  OrderDelStartTime, DeliveryTime, ActualArrivalTime, OrderReceivedTime, CancelledTime, IsConfirmDelivery,
  DelayMinutes, AmountDue, AmountPaid) VALUES
  (1007, 'D20007', 1, 11, 102, 3, 'Delivered', '李娜', '13800000003', '东城区东直门内9号', 116.425, 39.940,
   DATEADD('HOUR', -26, CURRENT_TIMESTAMP), DATEADD('HOUR', -25, CURRENT_TIMESTAMP), DATEADD('MINUTE', -1470, CURRENT_TIMESTAMP),
   DATEADD('MINUTE', -1465, CURRENT_TIMESTAMP), DATEADD('MINUTE', -1465, CURRENT_TIMESTAMP), NULL, 1, 5, 66.00, 66.00),
  (1008, 'D20008', 1, 11, 102, NULL, 'DeilverCanceledNotInStock', '吴刚', '13700000008', '东城区王府井15号', 116.411, 39.914,
   DATEADD('HOUR', -62, CURRENT_DATE), DATEADD('HOUR', -61, CURRENT_DATE), DATEADD('HOUR', -60, CURRENT_DATE),
   NULL, NULL, DATEADD('HOUR', -60, CURRENT_DATE), 0, NULL, 40.00, NULL),
  (1009, 'D20009', 1, 11, 102, 1, 'FinishInAccount', '王芳', '13800000001', '东城区和平路12号', 116.417, 39.928,
   GREATEST(CAST(CURRENT_DATE AS TIMESTAMP), DATEADD('HOUR', -3, CURRENT_TIMESTAMP)), NULL, NULL, NULL, CURRENT_TIMESTAMP, NULL, 1, 0, 99.00, 99.00),
  (1010, 'D20010', 1, 11, 102, 2, 'FinishInAccount', '王强', '13800000002', '东城区东四十条8号', 116.434, 39.933,
   DATEADD('HOUR', -62, CURRENT_DATE), NULL, NULL, NULL, DATEADD('HOUR', -61, CURRENT_DATE), NULL, 1, 0, 35.00, 35.00),
  (1011, 'D20011', 1, 11, 102, NULL, 'FinishInAccount', '郑华', '13700000011', '东城区雍和宫大街6号', 116.417, 39.947,
   DATEADD('HOUR', -470, CURRENT_DATE), NULL, NULL, NULL, DATEADD('HOUR', -469, CURRENT_DATE), NULL, 1, 0, 72.00, 72.00),
  (1012, 'D20012', 1, 11, 102, NULL, 'FinishInAccount', '冯涛', '13700000012', '东城区地安门外30号', 116.396, 39.938,
   DATEADD('DAY', -60, CURRENT_DATE), NULL, NULL, NULL, DATEADD('DAY', -60, CURRENT_DATE), NULL, 1, 0, 18.00, 18.00);
UPDATE orders SET CreatedDate = OrderSubmitTime;

CREATE TABLE order_item (OrderItemID BIGINT PRIMARY KEY, OrderCode VARCHAR(20), ItemIndex INT, ProductVariantID BIGINT,
  VariantName VARCHAR(50), Qty DECIMAL(10,2), UnitPrice DECIMAL(10,2), RetailUnitPrice DECIMAL(10,2),
  RetailMemberPrice DECIMAL(10,2), AmountDue DECIMAL(10,2), PromotionItemID BIGINT, PromotionGiftItemID BIGINT,
  ProductTypeKey VARCHAR(20), Version INT DEFAULT 1);
INSERT INTO order_item (OrderItemID, OrderCode, ItemIndex, ProductVariantID, VariantName, Qty, UnitPrice,
  RetailUnitPrice, RetailMemberPrice, AmountDue, ProductTypeKey) VALUES
  (1, 'D20004', 1, 501, '鲜牛奶 1L', 2, 24.00, 26.00, 24.00, 48.00, 'Normal'),
  (2, 'D20004', 2, 502, '东北大米 5kg', 1, 80.00, 80.00, 78.00, 80.00, 'Normal'),
  (3, 'D20005', 1, 503, '橄榄油 1L', 1, 59.90, 65.00, 62.00, 59.90, 'Normal');

-- ===== Order confirmation: payments, coupons, delay rules =====
-- AntiFakeLockCode: the seal on the order's bag. WipingZero: the cents taken off at sign-off.
ALTER TABLE orders ADD COLUMN (AntiFakeLockCode VARCHAR(20), WipingZero DECIMAL(10,2) DEFAULT 0);
UPDATE orders SET AntiFakeLockCode = 'AF' || SUBSTRING(OrderCode, 2) WHERE OrderCode IN ('D20004', 'D20007', 'D20009');
UPDATE order_item SET RetailMemberPrice = 55.00 WHERE OrderItemID = 3;
INSERT INTO order_item (OrderItemID, OrderCode, ItemIndex, ProductVariantID, VariantName, Qty, UnitPrice,
  RetailUnitPrice, RetailMemberPrice, AmountDue, ProductTypeKey) VALUES
  (4, 'D20007', 1, 504, '鸡蛋 30枚', 2, 33.00, 35.00, 32.00, 66.00, 'Normal'),
  (5, 'D20009', 1, 505, '牛腱肉 1kg', 1, 99.00, 109.00, 95.00, 99.00, 'Normal');

CREATE TABLE payment_method (PaymentMethodID BIGINT PRIMARY KEY, PaymentMethod VARCHAR(20), isOnline BOOLEAN);
INSERT INTO payment_method VALUES (1, '现金', FALSE), (2, '银行卡', FALSE), (4, '代金券', FALSE), (12, '折扣券', FALSE);

CREATE TABLE order_payment (OrderCode VARCHAR(20), PaymentMethodID BIGINT, PaymentAmount DECIMAL(10,2));
INSERT INTO order_payment VALUES ('D20007', 1, 46.00), ('D20007', 4, 20.00), ('D20009', 1, 99.00);

-- UsedOrderCode: the order that took the coupon; NULL while unused.
CREATE TABLE promotion_coupon (PromotionCouponCode VARCHAR(20) PRIMARY KEY, CouponValue DECIMAL(10,2), UsedOrderCode VARCHAR(20));
INSERT INTO promotion_coupon VALUES ('Q1001', 20.00, NULL), ('Q1002', 20.00, 'D20007');

-- An order of the branch whose amount lies between MinAmount and MaxAmount, late by DelayTimeMin to
-- DelayTimeMax minutes, is charged DiscountRate percent of its amount (85: 8.5折).
CREATE TABLE delay_makeup_rule (DelayMakeupRuleID BIGINT PRIMARY KEY, BranchID INT, DelayLevel INT,
  DelayTimeMin INT, DelayTimeMax INT, DiscountRate DECIMAL(5,2), MinAmount DECIMAL(10,2), MaxAmount DECIMAL(10,2));
INSERT INTO delay_makeup_rule VALUES
  (1, 1, 1, 1, 30, 95, 20, 99999), (2, 1, 2, 31, 60, 90, 20, 99999), (3, 1, 3, 61, 1440, 85, 20, 99999),
  (4, 2, 1, 1, 1440, 90, 20, 99999);


-- ===== Maps: sent locations =====
CREATE TABLE sent_location (SentLocationID BIGINT AUTO_INCREMENT PRIMARY KEY, OrderCode VARCHAR(20),
  EmployeeID INT, BranchID INT, MobilePhone VARCHAR(20), Address VARCHAR(100), Longitude DOUBLE, Latitude DOUBLE,
  SentTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP);


-- ===== Reports: sales, purchases, stock documents =====
-- Sales per day, department and sale channel (Y = yesterday; rows of today and 60 days ago lie
-- outside the panels' default range, the 1st of yesterday's month to yesterday).
CREATE TABLE sale_day (SaleDate DATE, DepartmentID INT, SaleChannelName VARCHAR(20),
  SaleAmount DECIMAL(12,2), PaymentAmount DECIMAL(12,2), ReceivableAmount DECIMAL(12,2),
  CostAmount DECIMAL(12,2), OrderQty INT, ItemQty INT, RefillAmount DECIMAL(12,2), MemberCardQty INT);
INSERT INTO sale_day VALUES
  (DATEADD('DAY', -1, CURRENT_DATE), 11, '门店', 3000, 2900, 3000, 1800, 30, 90, 500, 2),
  (DATEADD('DAY', -1, CURRENT_DATE), 12, '门店', 1000, 1000, 1000, 600, 10, 30, 0, 1),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, '电话', 1000, 950, 1000, 650, 8, 16, 0, 0),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '门店', 2000, 2000, 2000, 1200, 25, 50, 300, 3),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '网上', 500, 480, 500, 300, 5, 10, 0, 0),
  (DATEADD('DAY', -60, CURRENT_DATE), 11, '门店', 9000, 9000, 9000, 5000, 90, 180, 0, 0),
  (CURRENT_DATE, 11, '电话', 7000, 7000, 7000, 4000, 70, 140, 0, 0);

-- What those sales were paid with (Cash, BankCard, RefillCard, Voucher, Online).
CREATE TABLE sale_payment (PayDate DATE, DepartmentID INT, PayMethod VARCHAR(20), Amount DECIMAL(12,2));
INSERT INTO sale_payment VALUES
  (DATEADD('DAY', -1, CURRENT_DATE), 11, 'Cash', 2000), (DATEADD('DAY', -1, CURRENT_DATE), 11, 'BankCard', 1200),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, 'RefillCard', 400), (DATEADD('DAY', -1, CURRENT_DATE), 11, 'Voucher', 50),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, 'Online', 200),
  (DATEADD('DAY', -1, CURRENT_DATE), 12, 'Cash', 600), (DATEADD('DAY', -1, CURRENT_DATE), 12, 'BankCard', 400),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, 'Cash', 1000), (DATEADD('DAY', -1, CURRENT_DATE), 21, 'BankCard', 800),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, 'Online', 680),
  (DATEADD('DAY', -60, CURRENT_DATE), 11, 'Cash', 9000), (CURRENT_DATE, 11, 'Cash', 7000);

-- Supplier documents: goods received (IN) and returned (OUT) at a department.
CREATE TABLE supplier_purchase (PurchaseDate DATE, DepartmentID INT, SupplierName VARCHAR(50),
  SupplierType VARCHAR(20), ProductVariantID INT, VariantName VARCHAR(50), Direction VARCHAR(3),
  Qty INT, PaidAmount DECIMAL(12,2));
INSERT INTO supplier_purchase VALUES
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '华联食品', '经销', 1001, '牛奶 250ml', 'IN', 100, 350),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '华联食品', '经销', 1001, '牛奶 250ml', 'IN', 50, 175),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '华联食品', '经销', 1001, '牛奶 250ml', 'OUT', 10, 35),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '华联食品', '经销', 1002, '酸奶 200g', 'IN', 40, 160),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '绿源果蔬', '代销', 2001, '苹果 1kg', 'IN', 30, 270),
  (DATEADD('DAY', -60, CURRENT_DATE), 21, '绿源果蔬', '代销', 2001, '苹果 1kg', 'IN', 99, 999),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, '华联食品', '经销', 1001, '牛奶 250ml', 'IN', 20, 70);

-- Stock documents: DocType 1 dispatch (warehouse to store), 2 return (store to warehouse),
-- 3 request (store asks the warehouse); DepartmentID is the store.
CREATE TABLE distribution_status (StatusName VARCHAR(40), Status VARCHAR(20), SortNo INT);
INSERT INTO distribution_status VALUES
  ('StockDistributionStatus', '已发货', 1), ('StockDistributionStatus', '已收货', 2),
  ('StockApplicationStatus', '待审核', 1), ('StockApplicationStatus', '已审核', 2);

CREATE TABLE stock_document (StockCode VARCHAR(20), DocType INT, Status VARCHAR(20), DepartmentID INT,
  OutWarehouse VARCHAR(50), InWarehouse VARCHAR(50), ProductVariantName VARCHAR(50), OutQty INT,
  InQty INT, CreatedDate TIMESTAMP, ReceivedDate TIMESTAMP);
INSERT INTO stock_document VALUES
  ('PH001', 1, '已发货', 11, '中心仓', '东城一店', '牛奶 250ml', 100, 0, DATEADD('DAY', -1, CURRENT_DATE), NULL),
  ('PH002', 1, '已收货', 11, '中心仓', '东城一店', '酸奶 200g', 50, 48, DATEADD('DAY', -1, CURRENT_DATE), CURRENT_DATE),
  ('PH003', 1, '已发货', 12, '中心仓', '东城二店', '苹果 1kg', 30, 0, DATEADD('DAY', -1, CURRENT_DATE), NULL),
  ('PH004', 1, '已发货', 11, '中心仓', '东城一店', '牛奶 250ml', 70, 0, DATEADD('DAY', -60, CURRENT_DATE), NULL),
  ('PH005', 1, '已发货', 21, '中心仓', '西城一店', '牛奶 250ml', 60, 0, DATEADD('DAY', -1, CURRENT_DATE), NULL),
  ('TH001', 2, '已发货', 11, '东城一店', '中心仓', '酸奶 200g', 5, 5, DATEADD('DAY', -1, CURRENT_DATE), DATEADD('DAY', -1, CURRENT_DATE)),
  ('QH001', 3, '待审核', 12, '中心仓', '东城二店', '苹果 1kg', 40, 0, DATEADD('DAY', -1, CURRENT_DATE), NULL);


-- ===== Reports: product sales, transfers, purchase orders =====
-- Product categories: the roots (ParentID NULL) and their categories; products with their price
-- for transfers (the stock documents above name the product by VariantName).
CREATE TABLE product_category (CategoryID INT PRIMARY KEY, CategoryName VARCHAR(30), ParentID INT);
INSERT INTO product_category VALUES (1, '食品', NULL), (2, '生鲜', NULL), (11, '乳品', 1), (12, '饮料', 1),
  (21, '水果', 2);

CREATE TABLE product (ProductCode VARCHAR(20) PRIMARY KEY, VariantName VARCHAR(50), CategoryID INT,
  Price DECIMAL(12,2));
INSERT INTO product VALUES ('1001', '牛奶 250ml', 11, 3.5), ('1002', '酸奶 200g', 11, 4),
  ('1101', '橙汁 1L', 12, 8), ('2001', '苹果 1kg', 21, 9);

-- Product sales per day and department (gross profit = AmountPaid - CostAmount). Yesterday in 东城:
-- 牛奶 50 / 250 / 55, 酸奶 25 / 150 / 60, 橙汁 10 / 100 / 30, 苹果 20 / 300 / 90 (qty / amount / gross).
CREATE TABLE product_sale (SaleDate DATE, DepartmentID INT, ProductCode VARCHAR(20), Qty INT,
  AmountPaid DECIMAL(12,2), CostAmount DECIMAL(12,2));
INSERT INTO product_sale VALUES
  (DATEADD('DAY', -1, CURRENT_DATE), 11, '1001', 40, 200, 156),
  (DATEADD('DAY', -1, CURRENT_DATE), 12, '1001', 10, 50, 39),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, '1002', 25, 150, 90),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, '1101', 10, 100, 70),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, '2001', 15, 225, 160),
  (DATEADD('DAY', -1, CURRENT_DATE), 12, '2001', 5, 75, 50),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '1001', 30, 150, 105),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, '1101', 20, 200, 150),
  (DATEADD('DAY', -60, CURRENT_DATE), 11, '1002', 99, 999, 500),
  (CURRENT_DATE, 11, '2001', 50, 750, 500);

-- Purchase orders, one row a product line; Status 1 待审核, 2 已审核, 3 已入库.
CREATE TABLE purchase_order (PurchaseOrderCode VARCHAR(20), DepartmentID INT, Status INT,
  StatusName VARCHAR(20), PurchaseOrderDate DATE, ProductCode VARCHAR(20), OrderQty INT, InQty INT);
INSERT INTO purchase_order VALUES
  ('CG001', 11, 2, '已审核', DATEADD('DAY', -1, CURRENT_DATE), '1001', 200, 0),
  ('CG001', 11, 2, '已审核', DATEADD('DAY', -1, CURRENT_DATE), '1002', 100, 0),
  ('CG002', 12, 3, '已入库', DATEADD('DAY', -1, CURRENT_DATE), '2001', 50, 50),
  ('CG003', 21, 1, '待审核', DATEADD('DAY', -1, CURRENT_DATE), '1101', 80, 0),
  ('CG004', 11, 3, '已入库', DATEADD('DAY', -60, CURRENT_DATE), '1001', 300, 300);


-- ===== Reports: region, department, customers, calls, goods =====
-- Region and department sales read sale_day above. Customers' orders, one row an order.
CREATE TABLE customer_order (OrderDate DATE, DepartmentID INT, CustomerID INT, Amount DECIMAL(12,2), Qty INT);
INSERT INTO customer_order VALUES
  (DATEADD('DAY', -1, CURRENT_DATE), 11, 1, 120, 3), (DATEADD('DAY', -1, CURRENT_DATE), 11, 2, 80, 1),
  (DATEADD('DAY', -10, CURRENT_DATE), 12, 1, 100, 2), (DATEADD('DAY', -10, CURRENT_DATE), 12, 5, 60, 2),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, 4, 200, 5), (DATEADD('DAY', -20, CURRENT_DATE), 21, 6, 100, 1),
  (DATEADD('DAY', -120, CURRENT_DATE), 11, 1, 90, 2), (DATEADD('DAY', -120, CURRENT_DATE), 11, 2, 110, 2),
  (DATEADD('DAY', -120, CURRENT_DATE), 21, 4, 150, 3),
  (DATEADD('DAY', -370, CURRENT_DATE), 11, 1, 50, 1), (DATEADD('DAY', -370, CURRENT_DATE), 21, 4, 80, 2);

-- Calls per day and department: incoming, about an order, and those that made a deal.
CREATE TABLE call_day (CallDate DATE, DepartmentID INT, InCalls INT, OrderCalls INT, Deals INT);
INSERT INTO call_day VALUES (CURRENT_DATE, 11, 120, 48, 36), (CURRENT_DATE, 12, 80, 32, 20),
  (CURRENT_DATE, 21, 100, 30, 27), (DATEADD('DAY', -40, CURRENT_DATE), 11, 500, 200, 150);

-- Products sold per day and department.
CREATE TABLE goods_sale (SaleDate DATE, DepartmentID INT, ProductCode VARCHAR(20), ProductName VARCHAR(50),
  Qty INT, Amount DECIMAL(12,2));
INSERT INTO goods_sale VALUES
  (DATEADD('DAY', -1, CURRENT_DATE), 11, 'P1001', '牛奶 250ml', 10, 35),
  (DATEADD('DAY', -1, CURRENT_DATE), 12, 'P1001', '牛奶 250ml', 5, 17.5),
  (DATEADD('DAY', -1, CURRENT_DATE), 11, 'P2001', '苹果 1kg', 3, 27),
  (DATEADD('DAY', -1, CURRENT_DATE), 21, 'P1002', '酸奶 200g', 8, 32),
  (DATEADD('DAY', -60, CURRENT_DATE), 11, 'P1001', '牛奶 250ml', 99, 346.5);


-- ===== Library: uploaded files =====
CREATE TABLE uploaded_file (ID INT AUTO_INCREMENT PRIMARY KEY, FileName VARCHAR(100), Path VARCHAR(300),
  Size INT, UploadTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

